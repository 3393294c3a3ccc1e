/*
 * Carries the full detail of one part, with most text fields in a Chinese form and an English form
 * side by side. The id, picture path and size have one form only. Name, item code, adapted models,
 * traits, description, sort name, model name and status each have two. Every field is a String
 * with a plain getter and setter, no checks, and is null until set, so code showing one language
 * must pick the matching getter and handle a null there.
 */
package com.evdenor.www.entity;

public class SingleProductObj {
	private String productId;
	private String productName;
	private String productPic;
	private String productTrait;
	private String productAdapterModel;
	private String itemCode;
	private String productDesc;
	private String productNameEn;
	/**
	 * Shared by both languages, since it has no En twin.
	 */
	private String productSize;
	private String sortName;
	private String modelName;

	/**
	 * English twins of itemCode, productAdapterModel, productTrait and productDesc start here.
	 * Each is set on its own, so filling one form leaves the other untouched.
	 */
	private String itemCodeEn;
	private String  productAdapterModelEn;
	private String  productTraitEn;
	private String  productDescEn;
	/**
	 * Unlike the other pairs, status puts a Ch suffix on the Chinese field too, so its getters are
	 * getProductStatusCh and getProductStatusEn.
	 */
	private String productStatusCh;
	private String productStatusEn;

	/**
	 * modelNameEn and sortNameEn sit apart from the other English fields but pair with modelName
	 * and sortName above.
	 */
	private String modelNameEn;

	private String sortNameEn;

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getProductAdapterModel() {
		return productAdapterModel;
	}

	public void setProductAdapterModel(String productAdapterModel) {
		this.productAdapterModel = productAdapterModel;
	}

	public String getProductSize() {
		return productSize;
	}

	public void setProductSize(String productSize) {
		this.productSize = productSize;
	}

	public String getProductTrait() {
		return productTrait;
	}

	public void setProductTrait(String productTrait) {
		this.productTrait = productTrait;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getProductPic() {
		return productPic;
	}

	public void setProductPic(String productPic) {
		this.productPic = productPic;
	}

	public String getSortNameEn() {
		return sortNameEn;
	}

	public void setSortNameEn(String sortNameEn) {
		this.sortNameEn = sortNameEn;
	}

	public String getModelNameEn() {
		return modelNameEn;
	}

	public void setModelNameEn(String modelNameEn) {
		this.modelNameEn = modelNameEn;
	}

	public String getProductNameEn() {
		return productNameEn;
	}

	public void setProductNameEn(String productNameEn) {
		this.productNameEn = productNameEn;
	}

	public String getItemCodeEn() {
		return itemCodeEn;
	}

	public void setItemCodeEn(String itemCodeEn) {
		this.itemCodeEn = itemCodeEn;
	}

	public String getProductAdapterModelEn() {
		return productAdapterModelEn;
	}

	public void setProductAdapterModelEn(String productAdapterModelEn) {
		this.productAdapterModelEn = productAdapterModelEn;
	}

	public String getProductTraitEn() {
		return productTraitEn;
	}

	public void setProductTraitEn(String productTraitEn) {
		this.productTraitEn = productTraitEn;
	}

	public String getProductDescEn() {
		return productDescEn;
	}

	public void setProductDescEn(String productDescEn) {
		this.productDescEn = productDescEn;
	}

	public String getProductStatusCh() {
		return productStatusCh;
	}

	public void setProductStatusCh(String productStatusCh) {
		this.productStatusCh = productStatusCh;
	}

	public String getProductStatusEn() {
		return productStatusEn;
	}

	public void setProductStatusEn(String productStatusEn) {
		this.productStatusEn = productStatusEn;
	}
}
