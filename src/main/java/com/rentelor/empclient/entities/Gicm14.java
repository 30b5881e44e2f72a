/*
 * Holds one record of thirteen gicn-prefixed columns keyed by gicn00i, plus five further fields
 * (gicn14i, gicn15c, llid, readflag, source) declared at the top. The constructor, toString,
 * hashCode and equals all cover only the thirteen columns, so the five top fields are set through
 * setters alone and play no part in equality. hashCode and equals read the same field set, which
 * keeps equal objects on equal hash codes as hash-based collections require. The class does not
 * implement Serializable.
 */
package com.rentelor.empclient.entities;

public class Gicm14 {
	/**
	 * Not part of the constructor, toString, hashCode or equals; two objects differing only in
	 * this field or in gicn15c, llid, readflag or source compare equal and share a hash code.
	 */
	private Integer gicn14i;
	
	private String gicn15c;
	
	private String llid;
	
	private Integer readflag;

	private Integer source;
	public Integer getGicn14i() {
		return gicn14i;
	}

	public void setGicn14i(Integer gicn14i) {
		this.gicn14i = gicn14i;
	}

	public String getGicn15c() {
		return gicn15c;
	}

	public void setGicn15c(String gicn15c) {
		this.gicn15c = gicn15c;
	}

	public Integer getReadflag() {
		return readflag;
	}

	public void setReadflag(Integer readflag) {
		this.readflag = readflag;
	}

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public String getLlid() {
		return llid;
	}

	public void setLlid(String llid) {
		this.llid = llid;
	}
	
	/**
	 * 主键ID
	 */
	private Integer gicn00i;
	/**
	 * 店ID
	 */
	private String gicn01v;
	/**
	 * 店号
	 */
	private String gicn02v;
	/**
	 * 店名
	 */
	private String gicn03v;
	/**
	 * 会员ID
	 */
	private String gicn04v;
	/**
	 * 会员号
	 */
	private String gicn05v;
	/**
	 * 年龄
	 */
	private Integer gicn06i;
	/**
	 * 手机1
	 */
	private Integer gicn07i;
	/**
	 * 主手机号
	 */
	private String gicn08t;
	/**
	 * 副手机号
	 */
	private String gicn09t;
	/**
	 * 操作员ID
	 */
	private String gicn10v;
	/**
	 * 业务日期
	 */
	private String gicn12v;
	/**
	 * 记录产生时间
	 */
	private String gicn13d;

	/**
	 * Needed because declaring the thirteen-argument constructor removes the implicit no-argument
	 * one; it leaves every field null.
	 */
	public Gicm14() {

	}

	/**
	 * Sets the thirteen columns in declaration order, with no gicn11 slot between gicn10v and
	 * gicn12v; the five top fields stay null.
	 */
	public Gicm14(Integer gicn00i, String gicn01v, String gicn02v, String gicn03v, String gicn04v, String gicn05v,
			Integer gicn06i, Integer gicn07i, String gicn08t, String gicn09t, String gicn10v, String gicn12v,
			String gicn13d) {
		super();
		this.gicn00i = gicn00i;
		this.gicn01v = gicn01v;
		this.gicn02v = gicn02v;
		this.gicn03v = gicn03v;
		this.gicn04v = gicn04v;
		this.gicn05v = gicn05v;
		this.gicn06i = gicn06i;
		this.gicn07i = gicn07i;
		this.gicn08t = gicn08t;
		this.gicn09t = gicn09t;
		this.gicn10v = gicn10v;
		this.gicn12v = gicn12v;
		this.gicn13d = gicn13d;
	}

	public Integer getGicn00i() {
		return gicn00i;
	}

	public void setGicn00i(Integer gicn00i) {
		this.gicn00i = gicn00i;
	}

	public String getGicn01v() {
		return gicn01v;
	}

	public void setGicn01v(String gicn01v) {
		this.gicn01v = gicn01v;
	}

	public String getGicn02v() {
		return gicn02v;
	}

	public void setGicn02v(String gicn02v) {
		this.gicn02v = gicn02v;
	}

	public String getGicn03v() {
		return gicn03v;
	}

	public void setGicn03v(String gicn03v) {
		this.gicn03v = gicn03v;
	}

	public String getGicn04v() {
		return gicn04v;
	}

	public void setGicn04v(String gicn04v) {
		this.gicn04v = gicn04v;
	}

	public String getGicn05v() {
		return gicn05v;
	}

	public void setGicn05v(String gicn05v) {
		this.gicn05v = gicn05v;
	}

	public Integer getGicn06i() {
		return gicn06i;
	}

	public void setGicn06i(Integer gicn06i) {
		this.gicn06i = gicn06i;
	}

	public Integer getGicn07i() {
		return gicn07i;
	}

	public void setGicn07i(Integer gicn07i) {
		this.gicn07i = gicn07i;
	}

	public String getGicn08t() {
		return gicn08t;
	}

	public void setGicn08t(String gicn08t) {
		this.gicn08t = gicn08t;
	}

	public String getGicn09t() {
		return gicn09t;
	}

	public void setGicn09t(String gicn09t) {
		this.gicn09t = gicn09t;
	}

	public String getGicn10v() {
		return gicn10v;
	}

	public void setGicn10v(String gicn10v) {
		this.gicn10v = gicn10v;
	}

	public String getGicn12v() {
		return gicn12v;
	}

	public void setGicn12v(String gicn12v) {
		this.gicn12v = gicn12v;
	}

	public String getGicn13d() {
		return gicn13d;
	}

	public void setGicn13d(String gicn13d) {
		this.gicn13d = gicn13d;
	}

	/**
	 * Prints the thirteen columns only, so the five top fields never appear in output built from
	 * it.
	 */
	@Override
	public String toString() {
		return "Gicm14 [gicn00i=" + gicn00i + ", gicn01v=" + gicn01v + ", gicn02v=" + gicn02v + ", gicn03v=" + gicn03v
				+ ", gicn04v=" + gicn04v + ", gicn05v=" + gicn05v + ", gicn06i=" + gicn06i + ", gicn07i=" + gicn07i
				+ ", gicn08t=" + gicn08t + ", gicn09t=" + gicn09t + ", gicn10v=" + gicn10v + ", gicn12v=" + gicn12v
				+ ", gicn13d=" + gicn13d + "]";
	}

	/**
	 * Uses the multiply-by-31 scheme: starting from 1, each step sets result = 31 * result + the
	 * field's hash, a null field adding 0. For example, gicn00i = 5 gives 31 * 1 + 5 = 36 after
	 * the first step, and each later null field multiplies the running value by 31. int arithmetic
	 * wraps silently, so large or negative results are normal. Changing a field while the object
	 * is a HashSet element or HashMap key leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((gicn00i == null) ? 0 : gicn00i.hashCode());
		result = prime * result + ((gicn01v == null) ? 0 : gicn01v.hashCode());
		result = prime * result + ((gicn02v == null) ? 0 : gicn02v.hashCode());
		result = prime * result + ((gicn03v == null) ? 0 : gicn03v.hashCode());
		result = prime * result + ((gicn04v == null) ? 0 : gicn04v.hashCode());
		result = prime * result + ((gicn05v == null) ? 0 : gicn05v.hashCode());
		result = prime * result + ((gicn06i == null) ? 0 : gicn06i.hashCode());
		result = prime * result + ((gicn07i == null) ? 0 : gicn07i.hashCode());
		result = prime * result + ((gicn08t == null) ? 0 : gicn08t.hashCode());
		result = prime * result + ((gicn09t == null) ? 0 : gicn09t.hashCode());
		result = prime * result + ((gicn10v == null) ? 0 : gicn10v.hashCode());
		result = prime * result + ((gicn12v == null) ? 0 : gicn12v.hashCode());
		result = prime * result + ((gicn13d == null) ? 0 : gicn13d.hashCode());
		return result;
	}

	/**
	 * Uses getClass rather than instanceof, so an instance never equals one of a subclass. Each
	 * field is compared null-safely: two nulls match, null against a value does not, otherwise the
	 * field's own equals decides, and the first mismatch returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Gicm14 other = (Gicm14) obj;
		if (gicn00i == null) {
			if (other.gicn00i != null)
				return false;
		} else if (!gicn00i.equals(other.gicn00i))
			return false;
		if (gicn01v == null) {
			if (other.gicn01v != null)
				return false;
		} else if (!gicn01v.equals(other.gicn01v))
			return false;
		if (gicn02v == null) {
			if (other.gicn02v != null)
				return false;
		} else if (!gicn02v.equals(other.gicn02v))
			return false;
		if (gicn03v == null) {
			if (other.gicn03v != null)
				return false;
		} else if (!gicn03v.equals(other.gicn03v))
			return false;
		if (gicn04v == null) {
			if (other.gicn04v != null)
				return false;
		} else if (!gicn04v.equals(other.gicn04v))
			return false;
		if (gicn05v == null) {
			if (other.gicn05v != null)
				return false;
		} else if (!gicn05v.equals(other.gicn05v))
			return false;
		if (gicn06i == null) {
			if (other.gicn06i != null)
				return false;
		} else if (!gicn06i.equals(other.gicn06i))
			return false;
		if (gicn07i == null) {
			if (other.gicn07i != null)
				return false;
		} else if (!gicn07i.equals(other.gicn07i))
			return false;
		if (gicn08t == null) {
			if (other.gicn08t != null)
				return false;
		} else if (!gicn08t.equals(other.gicn08t))
			return false;
		if (gicn09t == null) {
			if (other.gicn09t != null)
				return false;
		} else if (!gicn09t.equals(other.gicn09t))
			return false;
		if (gicn10v == null) {
			if (other.gicn10v != null)
				return false;
		} else if (!gicn10v.equals(other.gicn10v))
			return false;
		if (gicn12v == null) {
			if (other.gicn12v != null)
				return false;
		} else if (!gicn12v.equals(other.gicn12v))
			return false;
		if (gicn13d == null) {
			if (other.gicn13d != null)
				return false;
		} else if (!gicn13d.equals(other.gicn13d))
			return false;
		return true;
	}

}
