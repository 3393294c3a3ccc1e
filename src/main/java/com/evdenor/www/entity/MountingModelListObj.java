/*
 * Carries one entry of a machine-model list: id, Chinese and English model name, picture and
 * thumbnail paths, product count and sort name. Fields are plain Strings with unchecked getters
 * and setters, all null until set.
 */
package com.evdenor.www.entity;

public class MountingModelListObj {
	private String modelId;
	private String modelName;//="机型"
	private String modelPic;
	private String modelSmallPic;
	/**
	 * Held as text, not a number, so sorting or summing counts means parsing it first, and that
	 * code must handle a null or non-numeric value.
	 */
	private String productCount;//="产品数量"
	private String sortName;
	private  String modelNameEn;
	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getModelPic() {
		return modelPic;
	}

	public void setModelPic(String modelPic) {
		this.modelPic = modelPic;
	}

	public String getModelSmallPic() {
		return modelSmallPic;
	}

	public void setModelSmallPic(String modelSmallPic) {
		this.modelSmallPic = modelSmallPic;
	}

	public String getProductCount() {
		return productCount;
	}

	public void setProductCount(String productCount) {
		this.productCount = productCount;
	}

	public String getModelNameEn() {
		return modelNameEn;
	}

	public void setModelNameEn(String modelNameEn) {
		this.modelNameEn = modelNameEn;
	}
}
