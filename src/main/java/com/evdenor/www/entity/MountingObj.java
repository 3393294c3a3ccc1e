/*
 * Carries one part category: its sortId, Chinese and English names, picture and thumbnail paths, a
 * product count, and a product item code in both languages. Each field is a String reached through
 * a plain getter and setter with no checks.
 */
package com.evdenor.www.entity;

public class MountingObj {
	private String sortId;
	private String sortName;
	private String sortPic;
	private String sortSmallPic;
	/**
	 * Stored as a String like the counts in the other entity classes, so numeric use needs parsing
	 * and must cope with null.
	 */
	private String productCount;
	private String productItemCode;
	private String sortNameEn;
	private String productItemCodeEn;
	public String getSortId() {
		return sortId;
	}

	public void setSortId(String sortId) {
		this.sortId = sortId;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getSortPic() {
		return sortPic;
	}

	public void setSortPic(String sortPic) {
		this.sortPic = sortPic;
	}

	public String getSortSmallPic() {
		return sortSmallPic;
	}

	public void setSortSmallPic(String sortSmallPic) {
		this.sortSmallPic = sortSmallPic;
	}

	public String getProductCount() {
		return productCount;
	}

	public void setProductCount(String productCount) {
		this.productCount = productCount;
	}

	public String getProductItemCode() {
		return productItemCode;
	}

	public void setProductItemCode(String productItemCode) {
		this.productItemCode = productItemCode;
	}

	public String getSortNameEn() {
		return sortNameEn;
	}

	public void setSortNameEn(String sortNameEn) {
		this.sortNameEn = sortNameEn;
	}

	public String getProductItemCodeEn() {
		return productItemCodeEn;
	}

	public void setProductItemCodeEn(String productItemCodeEn) {
		this.productItemCodeEn = productItemCodeEn;
	}
}
