/*
 * Carries one product in a list: id, picture path, Chinese and English item codes, the model id it
 * belongs to, and a totalRows value. All are Strings with plain getters and setters.
 */
package com.evdenor.www.entity;

public class MountingProductObj {
	private String productId;
	private String productPic;
	private String itemCode;
	private String modelId;
	/**
	 * Stored on each item rather than on a list wrapper, and as text it must be parsed before use
	 * as a number.
	 */
	private String totalRows;
	private String itemCodeEn;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getProductPic() {
		return productPic;
	}

	public void setProductPic(String productPic) {
		this.productPic = productPic;
	}

	public String getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(String totalRows) {
		this.totalRows = totalRows;
	}

	public String getItemCodeEn() {
		return itemCodeEn;
	}

	public void setItemCodeEn(String itemCodeEn) {
		this.itemCodeEn = itemCodeEn;
	}
}
