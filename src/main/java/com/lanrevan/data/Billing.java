/*
 * Holds one payment's inputs: the activity, a numeric pay type and the values DefaultExecutor
 * sends. Fields are set only in the constructor and read through getters, so a queued Billing
 * never changes.
 */
package com.lanrevan.data;

import android.app.Activity;

public class Billing {
	private Activity activity;
	/**
	 * PayExample reads it from -Dpay; the tests use 0, 1, 3, 5, 6 and 9.
	 */
	private int payType;
	private String transactionId;
	private int productId;
	private int promotionId;
	private String propsName;
	/**
	 * Sent by DefaultExecutor under the key msisdn.
	 */
	private String desMsisdn;
	private String card;
	/**
	 * Sent by DefaultExecutor under the key customerId.
	 */
	private String customId;

	public Billing(Activity activity, int payType, String transactionId, int productId, int promotionId,
			String propsName, String desMsisdn, String card, String customId) {
		this.activity = activity;
		this.payType = payType;
		this.transactionId = transactionId;
		this.productId = productId;
		this.promotionId = promotionId;
		this.propsName = propsName;
		this.desMsisdn = desMsisdn;
		this.card = card;
		this.customId = customId;
	}

	public Activity getActivity() {
		return activity;
	}

	public int getPayType() {
		return payType;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public int getProductId() {
		return productId;
	}

	public int getPromotionId() {
		return promotionId;
	}

	public String getPropsName() {
		return propsName;
	}

	public String getDesMsisdn() {
		return desMsisdn;
	}

	public String getCard() {
		return card;
	}

	public String getCustomId() {
		return customId;
	}
}
