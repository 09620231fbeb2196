/*
 * Holds one payment order as plain strings: trade number, subject, body and total fee, plus
 * show_url, it_b_pay and extern_token, each read and written through its own getter and setter
 * with no checks.
 */
package com.fentevio.gt.qhstudent.entity;

public class AliPayInfo {
	/**商户网站唯一订单号*/
	private String out_trade_no;
	/**商品名称*/
	private String subject;
	/**商品描述*/
	private String body;
	/**商品金额*/
	private String total_fee;
	/**
	 * Like every field here, this stays null until its setter runs, since no defaults are
	 * assigned.
	 */
	private String show_url;
	private String it_b_pay;
	private String extern_token;

	public String getBody() {
		return body;
	}
	public String getExtern_token() {
		return extern_token;
	}
	
	public String getIt_b_pay() {
		return it_b_pay;
	}
	public String getOut_trade_no() {
		return out_trade_no;
	}
	public String getShow_url() {
		return show_url;
	}
	public String getSubject() {
		return subject;
	}
	/**
	 * Returns the fee text exactly as it was set; nothing here parses or formats it.
	 */
	public String getTotal_fee() {
		return total_fee;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setExtern_token(String extern_token) {
		this.extern_token = extern_token;
	}
	
	public void setIt_b_pay(String it_b_pay) {
		this.it_b_pay = it_b_pay;
	}
	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}
	public void setShow_url(String show_url) {
		this.show_url = show_url;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	
	
}
