/*
 * Plain holder for one step of a work: its key, the owning work's id, a description and a step
 * number. The fields are public and also exposed through getters and setters.
 */
package com.rentelor.empclient.entities;

public class F_WorkStep {
	
	public F_WorkStep(){}
	
	/**
	 * Sets only the number and description; stepId and stepWorkId stay 0 until set.
	 */
	public F_WorkStep(int stepNo,String desc){
		this.stepDesc = desc;
		this.stepNo = stepNo;
	}
	
	public long getStepId() {
		return stepId;
	}
	public void setStepId(long stepId) {
		this.stepId = stepId;
	}
	public long getStepWorkId() {
		return stepWorkId;
	}
	public void setStepWorkId(long stepWorkId) {
		this.stepWorkId = stepWorkId;
	}
	public String getStepDesc() {
		return stepDesc;
	}
	public void setStepDesc(String stepDesc) {
		this.stepDesc = stepDesc;
	}
	public int getStepNo() {
		return stepNo;
	}
	public void setStepNo(int stepNo) {
		this.stepNo = stepNo;
	}
	public long stepId;//表主键
	public long stepWorkId;//关联的作品ID
	public String stepDesc;//步骤描述
	public int stepNo;//步骤编号

}
