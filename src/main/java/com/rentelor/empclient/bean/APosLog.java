/*
 * Holds a log entry that ties customer, company and employee ids to a bill id, with a code, a
 * result code, an amount and a creation date, all kept as strings. The class has only setters, so
 * once filled, its values leave the object through Java serialization or reflection, not through
 * accessors.
 */
package com.rentelor.empclient.bean;

public class APosLog extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String custId;
	private String compId;
	private String empId;
	private String billId;
	private String code;
	private String resultCode;
	/**
	 * The amount is kept as text; it is not parsed or range-checked here.
	 */
	private String amount;
	private String createDate;

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
