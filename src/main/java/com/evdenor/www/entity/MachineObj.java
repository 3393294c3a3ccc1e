/*
 * Carries one machine record: its id, item code, full picture path and thumbnail path, plus an
 * English item code kept beside the Chinese one. Every field is a String with a plain getter and
 * setter, no checks, and stays null until set.
 */
package com.evdenor.www.entity;

public class MachineObj {
	private String mechanicsId;/*申号ID*/
	private String mechanicsItemcode; /*申号的名称*/
	private String mechanicsPic;/*图片路径*/
	private String mechanicsSmallPic;/*缩略图路径*/
	/**
	 * English form of mechanicsItemcode, set on its own, so either one may be null while the other
	 * is filled.
	 */
	private String mechanicsItemcodeEn;
	public String getMechanicsItemcodeEn() {
		return mechanicsItemcodeEn;
	}

	public void setMechanicsItemcodeEn(String mechanicsItemcodeEn) {
		this.mechanicsItemcodeEn = mechanicsItemcodeEn;
	}

	public String getMechanicsId() {
		return mechanicsId;
	}
	
	public void setMechanicsId(String mechanicsId) {
		this.mechanicsId = mechanicsId;
	}
	
	public String getMechanicsItemcode() {
		return mechanicsItemcode;
	}
	
	public void setMechanicsItemcode(String mechanicsItemcode) {
		this.mechanicsItemcode = mechanicsItemcode;
	}

	public String getMechanicsPic() {
		return mechanicsPic;
	}

	public void setMechanicsPic(String mechanicsPic) {
		this.mechanicsPic = mechanicsPic;
	}

	public String getMechanicsSmallPic() {
		return mechanicsSmallPic;
	}

	public void setMechanicsSmallPic(String mechanicsSmallPic) {
		this.mechanicsSmallPic = mechanicsSmallPic;
	}
}
