/*
 * Holds one delivery record tied to an order and a tracking number. It is built either empty or
 * with every field at once, then read and changed through getters and setters. No method checks or
 * relates the fields.
 */
package com.rentelor.empclient.bean;

/**
 * 门店配送 用以存放配送orderId expNo
 */
public class StoreDelivery extends BaseBean {
	
	public static final long serialVersionUID = 1L;
	
	/**
     * id
     */
    private String id; // ID
    /**
     * 订单编号
     */
    private String orderId;
    /**
     * 派送时间
     */
    private Long deliDate;
    /**
     * 配送公司
     */
    private String company;
    /**
     * 配送单号
     */
    private String expNo;
    /**
     * 配送状态
     */
    private int deliStatus;
    /**
     * 创建时间
     */
    private Long createDate;
    /**
     * 修改时间
     */
    private Long updateDate;
    
	/**
	 * Copies each argument into its field as given, with no checks. The Long times accept null,
	 * while deliStatus, an int, cannot.
	 */
	public StoreDelivery(String id, String orderId, Long deliDate, String company,
            String expNo, int deliStatus, Long createDate, Long updateDate) {
        super();
        this.id = id;
        this.orderId = orderId;
        this.deliDate = deliDate;
        this.company = company;
        this.expNo = expNo;
        this.deliStatus = deliStatus;
        this.createDate = createDate;
        this.updateDate = updateDate;
    }
    
    
    /**
     * Leaves every reference field null and deliStatus at 0, so an empty record cannot be told
     * from one whose status was set to 0.
     */
    public StoreDelivery() {
        super();
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Boxed Long, so it returns null when unset, and unboxing it into a long then throws
     * NullPointerException.
     */
    public Long getDeliDate() {
        return deliDate;
    }

    public void setDeliDate(Long deliDate) {
        this.deliDate = deliDate;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getExpNo() {
        return expNo;
    }

    public void setExpNo(String expNo) {
        this.expNo = expNo;
    }

    public int getDeliStatus() {
        return deliStatus;
    }

    public void setDeliStatus(int deliStatus) {
        this.deliStatus = deliStatus;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }

}
