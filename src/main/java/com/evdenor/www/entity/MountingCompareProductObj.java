/*
 * Holds one compared product as mutable String properties. Four of them (name, description,
 * adapter model and item code) each have a separate En field. The id, size and picture have no En
 * counterpart, so both languages share them. Each setter stores its argument unchecked, and every
 * field stays null until it is set.
 */
package com.evdenor.www.entity;

/**
 * One of the two products shown side by side. The En fields hold the English text of their plain
 * counterparts.
 */
public class MountingCompareProductObj {
	/**
	 * The id is kept as text, so a value such as "19" is never parsed here and ids compare as
	 * strings.
	 */
	private String productId;
	private String productName;
	private String productSize;
	private String productDesc;
	private String productAdapterModel;
	private String itemCode;
	private String productPic;
	/**
	 * The En fields are set independently of their plain fields. Reading one never falls back to
	 * the other, so a caller that picks by language must read the matching getter and handle null.
	 */
	private String productNameEn;
	private String productDescEn;
	private String productAdapterModelEn;
	private String itemCodeEn;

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

	public String getProductPic() {
		return productPic;
	}

	public void setProductPic(String productPic) {
		this.productPic = productPic;
	}

	public String getProductNameEn() {
		return productNameEn;
	}

	public void setProductNameEn(String productNameEn) {
		this.productNameEn = productNameEn;
	}

	public String getProductDescEn() {
		return productDescEn;
	}

	public void setProductDescEn(String productDescEn) {
		this.productDescEn = productDescEn;
	}

	public String getProductAdapterModelEn() {
		return productAdapterModelEn;
	}

	public void setProductAdapterModelEn(String productAdapterModelEn) {
		this.productAdapterModelEn = productAdapterModelEn;
	}

	public String getItemCodeEn() {
		return itemCodeEn;
	}

	public void setItemCodeEn(String itemCodeEn) {
		this.itemCodeEn = itemCodeEn;
	}
}
