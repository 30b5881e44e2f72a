/*
 * Mutable holder that gathers a member's contact details, item and goods fields, card and consume
 * amounts, visit counts, task and feedback fields and a consume session into one object. Each
 * field is private and is reached only through its own getter and setter pair. No method
 * validates, converts or cross-links values, so whatever is set reads back unchanged. Numeric
 * fields use wrapper types, so every one of them is null until a setter assigns it.
 */
package com.rentelor.empclient.bean;

public class Guest extends BaseBean
{

	/**
	 * Contact and identity values are plain strings with no format check, so an empty or malformed
	 * value is kept exactly as given.
	 */
	private String mobile;
	
	private String memberid;
	
	/**
	 * birthday is held as text and never parsed, so its format is whatever the code filling the
	 * object supplies.
	 */
	private String birthday;
	/**
	 * 距多少天未到店
	 */
	private Integer notcomedays;
	
	private String itemcode;
	
	private String itemname;
	
	/**
	 * istreatment is an Integer rather than a boolean, so it can be null as well as any number;
	 * this class gives no meaning to particular values.
	 */
	private Integer istreatment;
	/**
	 * 日期
	 */
	private String date;
	
	/**
	 * Money values are Double wrappers that start as null; unboxing them in arithmetic, for
	 * example cardamount + rechargeamount, throws NullPointerException until both have been set.
	 */
	private Double cardamount;
	
	private Double rechargeamount;
	
	private Double consumeamount;
	
	/**
	 * remaincount and remaintreatamt are set independently; neither is derived from the other or
	 * from the amounts above.
	 */
	private Integer remaincount;
	
	private Double remaintreatamt;
	
	private String goodsid;
	
	private String goodsname;
	
	private String goodsunit;
	
	private Integer goodsqty;
	
	/**
	 * expiredate is held as text like the other dates here; no method parses or compares it.
	 */
	private String expiredate;
	
	private String personcode;
	
	private String personname;

	/**
	 * times, unfinished, finished and init are separate Integers that no method keeps consistent,
	 * so finished plus unfinished need not equal times.
	 */
	private Integer times;
	
	private Integer unfinished;
	
	private Integer finished;
	
	private Integer init;
	
	private String itemtypename;
	
	/**
	 * 主键
	 */
	private String id;
	
	private String compid;
	
	private String cardid;
	
	private String memname; 
	
	private String taskdate;
	
	/**
	 * taskstatus is a nullable Integer whose values carry no meaning inside this class.
	 */
	private Integer taskstatus;
	
	private String feedbackcontent;
	
	private String feedbackdate;
	
	private Integer itemtype;
	
	/**
	 * feedbackImgurl is stored as a plain string with no check that it is a valid address.
	 */
	private String feedbackImgurl;
	
	/**
	 * sessionId and session are independent fields: setSession does not update sessionId and
	 * setSessionId does not clear session, so callers must keep the two in step.
	 */
	private String sessionId;
	
	private ConsumeSession session;
	
	public String getId()
	{
		return id;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	public String getCompid()
	{
		return compid;
	}
	
	public void setCompid(String compid)
	{
		this.compid = compid;
	}
	
	public String getCardid()
	{
		return cardid;
	}
	
	public void setCardid(String cardid)
	{
		this.cardid = cardid;
	}
	
	public String getMobile()
	{
		return mobile;
	}
	
	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public String getMemberid()
	{
		return memberid;
	}

	public void setMemberid(String memberid)
	{
		this.memberid = memberid;
	}

	public String getMemname()
	{
		return memname;
	}

	public void setMemname(String memname)
	{
		this.memname = memname;
	}

	public String getBirthday()
	{
		return birthday;
	}

	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}


	public Integer getNotcomedays()
	{
		return notcomedays;
	}


	public void setNotcomedays(Integer notcomedays)
	{
		this.notcomedays = notcomedays;
	}


	public String getItemcode()
	{
		return itemcode;
	}


	public void setItemcode(String itemcode)
	{
		this.itemcode = itemcode;
	}


	public String getItemname()
	{
		return itemname;
	}


	public void setItemname(String itemname)
	{
		this.itemname = itemname;
	}


	public Integer getIstreatment()
	{
		return istreatment;
	}


	public void setIstreatment(Integer istreatment)
	{
		this.istreatment = istreatment;
	}


	public String getDate()
	{
		return date;
	}


	public void setDate(String date)
	{
		this.date = date;
	}


	public Double getCardamount()
	{
		return cardamount;
	}


	public void setCardamount(Double cardamount)
	{
		this.cardamount = cardamount;
	}


	public Double getRechargeamount()
	{
		return rechargeamount;
	}


	public void setRechargeamount(Double rechargeamount)
	{
		this.rechargeamount = rechargeamount;
	}


	public Double getConsumeamount()
	{
		return consumeamount;
	}


	public void setConsumeamount(Double consumeamount)
	{
		this.consumeamount = consumeamount;
	}


	public Integer getRemaincount()
	{
		return remaincount;
	}


	public void setRemaincount(Integer remaincount)
	{
		this.remaincount = remaincount;
	}


	public Double getRemaintreatamt()
	{
		return remaintreatamt;
	}


	public void setRemaintreatamt(Double remaintreatamt)
	{
		this.remaintreatamt = remaintreatamt;
	}


	public String getExpiredate()
	{
		return expiredate;
	}


	public void setExpiredate(String expiredate)
	{
		this.expiredate = expiredate;
	}


	public String getGoodsid()
	{
		return goodsid;
	}


	public void setGoodsid(String goodsid)
	{
		this.goodsid = goodsid;
	}


	public String getGoodsname()
	{
		return goodsname;
	}


	public void setGoodsname(String goodsname)
	{
		this.goodsname = goodsname;
	}


	public Integer getGoodsqty()
	{
		return goodsqty;
	}


	public void setGoodsqty(Integer goodsqty)
	{
		this.goodsqty = goodsqty;
	}


	public String getGoodsunit()
	{
		return goodsunit;
	}


	public void setGoodsunit(String goodsunit)
	{
		this.goodsunit = goodsunit;
	}


	public String getPersoncode()
	{
		return personcode;
	}


	public void setPersoncode(String personcode)
	{
		this.personcode = personcode;
	}


	public String getPersonname()
	{
		return personname;
	}


	public void setPersonname(String personname)
	{
		this.personname = personname;
	}

	public String getTaskdate()
	{
		return taskdate;
	}

	public void setTaskdate(String taskdate)
	{
		this.taskdate = taskdate;
	}

	public Integer getTaskstatus()
	{
		return taskstatus;
	}

	public void setTaskstatus(Integer taskstatus)
	{
		this.taskstatus = taskstatus;
	}

	public String getFeedbackcontent()
	{
		return feedbackcontent;
	}

	public void setFeedbackcontent(String feedbackcontent)
	{
		this.feedbackcontent = feedbackcontent;
	}

	public String getFeedbackdate()
	{
		return feedbackdate;
	}

	public void setFeedbackdate(String feedbackdate)
	{
		this.feedbackdate = feedbackdate;
	}

	public Integer getItemtype()
	{
		return itemtype;
	}

	public void setItemtype(Integer itemtype)
	{
		this.itemtype = itemtype;
	}

	public String getFeedbackImgurl()
	{
		return feedbackImgurl;
	}

	public void setFeedbackImgurl(String feedbackImgurl)
	{
		this.feedbackImgurl = feedbackImgurl;
	}

	public Integer getTimes()
	{
		return times;
	}

	public void setTimes(Integer times)
	{
		this.times = times;
	}

	public Integer getUnfinished()
	{
		return unfinished;
	}

	public void setUnfinished(Integer unfinished)
	{
		this.unfinished = unfinished;
	}

	public Integer getFinished()
	{
		return finished;
	}

	public void setFinished(Integer finished)
	{
		this.finished = finished;
	}

	public Integer getInit()
	{
		return init;
	}

	public void setInit(Integer init)
	{
		this.init = init;
	}

	public String getItemtypename()
	{
		return itemtypename;
	}

	public void setItemtypename(String itemtypename)
	{
		this.itemtypename = itemtypename;
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}

	public ConsumeSession getSession()
	{
		return session;
	}

	public void setSession(ConsumeSession session)
	{
		this.session = session;
	}

}
