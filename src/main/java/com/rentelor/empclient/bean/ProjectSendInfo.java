/*
 * Holds one purchase-and-bonus option for an item, with its counts as strings and a checked flag
 * that starts false.
 */
package com.rentelor.empclient.bean;

/**
 * 项目 赠送次数 金额
 */
public class ProjectSendInfo extends BaseBean {
	public static final long serialVersionUID = 1L;
    private String idd;
    private String times;
    private String sendtimes;
    private String buyamt;
    private String toDate;
    private boolean checked = false;
    
    
    /**
     * Reads the fields directly rather than through the getters, so a null count prints as null
     * here even though getTimes and getSendtimes would return "0".
     */
    public String getDesc() {
		return times + " 赠 " + sendtimes;
	}
    
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    public String getIdd() {
        return idd;
    }

    public void setIdd(String idd) {
        this.idd = idd;
    }

    public String getTimes() {
        // Null becomes "0" on read only, and the field itself stays null.
        return times == null ? "0" : times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getSendtimes() {
        return sendtimes == null ? "0" : sendtimes;
    }

    public void setSendtimes(String sendtimes) {
        this.sendtimes = sendtimes;
    }

    public String getBuyamt() {
        return buyamt;
    }

    public void setBuyamt(String buyamt) {
        this.buyamt = buyamt;
    }

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
}
