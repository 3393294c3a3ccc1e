/*
 * Holds seven text fields of one product as mutable String properties, each read and written
 * through its own getter and setter.
 */
package com.evdenor.www.entity;

/**
 * Detail of one product of a model.
 */
public class MountingByProductDetail {
	/**
	 * Every field starts as null. Nothing in this class trims, validates or converts the values
	 * that a setter receives, so callers must handle null and empty text themselves.
	 */
	private String productId;
	private String productName;
	private String productSize;
	private String productDesc;
	private String productTrait;
	private String productAdapterModel;
	private String itemCode;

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

	public String getProductSize() {
		return productSize;
	}

	public void setProductSize(String productSize) {
		this.productSize = productSize;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getProductTrait() {
		return productTrait;
	}

	public void setProductTrait(String productTrait) {
		this.productTrait = productTrait;
	}

	public String getProductAdapterModel() {
		return productAdapterModel;
	}

	public void setProductAdapterModel(String productAdapterModel) {
		this.productAdapterModel = productAdapterModel;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
}
