/*
 * Mutable holder for nine string fields, all null until set. Identity rests on haa00c through
 * haa03c alone: equals and hashCode read only these four, while toString prints all nine. Beans
 * that differ only in the other five fields therefore collapse to one entry in a HashSet or as a
 * HashMap key.
 */
package com.rentelor.empclient.entities;

/**
 * 排钟分配表
 *
 */
public class Ham01Bean{

    private String haa00c;

    private String haa01c;

    private String haa02c;

    private String haa03c;

    private String haa06c;

    private String haa20c;

    private String haa25c;

    private String haa26c;

    private String haa46i;


    public Ham01Bean(){}

    /**
     * Sets only the four fields that equals and hashCode read; the other five stay null until
     * their setters run.
     */
    public Ham01Bean(String haa00c, String haa01c, String haa02c, String haa03c) {
        super();
        this.haa00c = haa00c;
        this.haa01c = haa01c;
        this.haa02c = haa02c;
        this.haa03c = haa03c;
    }

    @Override
    public String toString() {
        return "Ham01Bean [haa00c=" + haa00c + ", haa01c=" + haa01c
                + ", haa02c=" + haa02c + ", haa03c=" + haa03c + ", haa06c="
                + haa06c + ", haa20c=" + haa20c + ", haa25c=" + haa25c
                + ", haa26c=" + haa26c + ", haa46i=" + haa46i + "]";
    }

    public String getHaa00c() {
        return this.haa00c;
    }
    public void setHaa00c(String haa00c) {
        this.haa00c = haa00c;
    }
    public String getHaa01c() {
        return this.haa01c;
    }
    public void setHaa01c(String haa01c) {
        this.haa01c = haa01c;
    }
    public String getHaa02c() {
        return this.haa02c;
    }
    public void setHaa02c(String haa02c) {
        this.haa02c = haa02c;
    }
    public String getHaa03c() {
        return this.haa03c;
    }
    public void setHaa03c(String haa03c) {
        this.haa03c = haa03c;
    }
    public String getHaa06c() {
        return this.haa06c;
    }
    public void setHaa06c(String haa06c) {
        this.haa06c = haa06c;
    }
    public String getHaa25c() {
        return this.haa25c;
    }
    public void setHaa25c(String haa25c) {
        this.haa25c = haa25c;
    }
    public String getHaa26c() {
        return this.haa26c;
    }
    public void setHaa26c(String haa26c) {
        this.haa26c = haa26c;
    }
    public String getHaa46i() {
        return this.haa46i;
    }
    public void setHaa46i(String haa46i) {
        this.haa46i = haa46i;
    }

	public String getHaa20c() {
		return haa20c;
	}

	public void setHaa20c(String haa20c) {
		this.haa20c = haa20c;
	}

	/**
	 * Folds the four key fields with multiplier 31, counting a null field as 0; with all four null
	 * the result steps 31, 961, 29791, 923521. Changing a key field through its setter while the
	 * bean sits in a hash-based collection leaves it filed under the old hash, so lookups stop
	 * finding it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((haa00c == null) ? 0 : haa00c.hashCode());
		result = prime * result + ((haa01c == null) ? 0 : haa01c.hashCode());
		result = prime * result + ((haa02c == null) ? 0 : haa02c.hashCode());
		result = prime * result + ((haa03c == null) ? 0 : haa03c.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance never equals a Ham01Bean, even with the same
		// key fields.
		if (getClass() != obj.getClass())
			return false;
		Ham01Bean other = (Ham01Bean) obj;
		// Each key field compares null-safely: two nulls count as equal, a null against a value
		// does not.
		if (haa00c == null) {
			if (other.haa00c != null)
				return false;
		} else if (!haa00c.equals(other.haa00c))
			return false;
		if (haa01c == null) {
			if (other.haa01c != null)
				return false;
		} else if (!haa01c.equals(other.haa01c))
			return false;
		if (haa02c == null) {
			if (other.haa02c != null)
				return false;
		} else if (!haa02c.equals(other.haa02c))
			return false;
		if (haa03c == null) {
			if (other.haa03c != null)
				return false;
		} else if (!haa03c.equals(other.haa03c))
			return false;
		return true;
	}

}
