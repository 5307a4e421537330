/*
 * Plain mutable holder that pairs one image address with its group number, with no validation.
 */
package com.jaltaria.model;

/**
 * 日记或圈子帖子的一张图片：图片地址和所属的图片组编号
 */
public class DynaDiaryImg {
	private String pic;
	private String no;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}
}
