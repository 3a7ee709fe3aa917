/*
 * Sends a payment request for pay types 5 and 6 to one of two configured URLs and reports the
 * outcome through ResultReporter under category 6. The mobile and Wi-Fi callbacks both dispatch on
 * pay type to request12Call or requestTrueMoney. Each request path builds the same parameter map
 * from the Billing, signs it, adds an encrypted value built from the signed string plus the client
 * key, posts it, and passes the reply to handleCallResponse. Transport and parsing failures become
 * reports instead of exceptions thrown to the caller.
 */
package com.lanrevan.request;

import com.lanrevan.data.Billing;
import com.lanrevan.data.MessageFormatter;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.interfaceClass.ClientExecutor;
import com.lanrevan.interfaceClass.HttpResponse;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.exception.ApiException;
import com.lanrevan.sdk.util.Encryptor;
import com.lanrevan.sdk.util.HttpClient;
import com.lanrevan.sdk.util.ParamSigner;
import com.lanrevan.sdk.log.Trace;

import java.util.HashMap;
import java.util.Map;

public class ChannelExecutor implements ClientExecutor {

	/**
	 * Does nothing; each request reads its URL and key from UrlConfig and Client when it is sent.
	 */
	@Override
	public void InitSDK(Billing billing) {

	}

	/**
	 * Handles pay type 5. It returns nothing, so callers learn the outcome only through
	 * ResultReporter.
	 */
	private void request12Call(Billing billing) {

		Trace.i("request the 12Call");

		String url = UrlConfig.getCallUrl();

		String transactionId = billing.getTransactionId();
		int productId = billing.getProductId();
		int promotionId = billing.getPromotionId();
		String propsName = billing.getPropsName();
		String desMsisdn = billing.getDesMsisdn();
		String cardNo = billing.getCard();
		String customerId = billing.getCustomId();

		// The raw map mixes String and Integer values, and "v" is the same fixed integer on every
		// request.
		Map params = new HashMap();

		params.put("transactionId", transactionId);
		params.put("cardNo", cardNo);
		params.put("productId", productId);
		params.put("promotionId", promotionId);
		params.put("propsName", propsName);
		params.put("msisdn", desMsisdn);
		params.put("customerId", customerId);
		params.put("v", 100020801);

		HttpResponse response;
		try {

			// The signed string is computed before "encrypt" is added, so the encrypted value
			// covers the signed string but is not part of it. sMessage is also passed to
			// HttpClient.post together with the map.
			String sMessage = ParamSigner.sign(params).toString();
			String encrypt = Encryptor.encrypt(sMessage + Client.getEncrypt());
			params.put("encrypt", encrypt);

			response = HttpClient.post(url, sMessage, params);
		} catch (Exception e) {
			// A signing, encryption or network failure reports code 501 with price 0 and skips
			// response handling.
			ResultReporter.report(6, 501, 0, e.getMessage(), billing);
			// the parameters hold the card number, so only the error is logged
			Trace.e("the 12Call'code is ERROR >>>> " + e.getMessage());
			return;
		}
		Trace.i("the 12Call'code is " + response.getCode() + " 12Call'desc is " + response.getDesc());
		// An ApiException keeps its own code, for example 405 when MapResult finds no "status"
		// key. Any other exception, such as a failed cast of a non-integer status in
		// MapResult.getInt, is reported as 501.
		try {
			handleCallResponse(billing, response);
		} catch (ApiException e) {
			ResultReporter.report(6, e.getCode(), 0, e.getMessage(), billing);
			Trace.e(e.getMessage());

		} catch (Exception e) {
			ResultReporter.report(6, 501, 0, e.getMessage(), billing);
			Trace.e(e.getMessage());
		}

	}

	/**
	 * On HTTP 200 the body is parsed, and "status" is reported as both code and message, with
	 * "price" or 0 when price is absent. For example, a body with status 200 and price 30 reports
	 * (6, 200, 30, "200"). Any other HTTP code, such as 404, reports 406 with "ErrorCode:404" and
	 * price 0.
	 */
	private void handleCallResponse(Billing billing, HttpResponse response) throws ApiException {

		int Respcode = 0;
		int Respprice = 0;
		String responseMsg = "";

		switch (response.getCode()) {
		case 200: {
			MapResult jresult = ResultParser.parse(response.getDesc());
			Respcode = jresult.getInt("status");
			responseMsg = Respcode + "";
			try {
				Respprice = jresult.getInt("price");
			} catch (ApiException e1) {
				e1.printStackTrace();
			}

			if (Respcode == 200) {

				ResultReporter.report(6, Respcode, Respprice, responseMsg, billing);
			} else {
				ResultReporter.report(6, Respcode, Respprice, responseMsg, billing);
			}
		}
			break;
		default:

			ResultReporter.report(6, 406, Respprice, "ErrorCode:" + response.getCode(), billing);

			break;
		}

	}

	/**
	 * Mobile and Wi-Fi are handled the same way. Pay types other than 5 and 6 fall through with no
	 * request and no report.
	 */
	@Override
	public void onMobileActive(Billing billing) {
		switch (billing.getPayType()) {
		case 5:
			this.request12Call(billing);
			break;
		case 6:
			this.requestTrueMoney(billing);
			break;

		}

	}

	@Override
	public void onWifiActive(Billing billing) {
		switch (billing.getPayType()) {
		case 5:
			this.request12Call(billing);
			break;
		case 6:
			this.requestTrueMoney(billing);
			break;

		}
	}

	/**
	 * Handles pay type 6. It matches request12Call except for the URL and the failure log, which
	 * formats the message through MessageFormatter.
	 */
	private void requestTrueMoney(Billing billing) { // 6

		Trace.i("request the TrueMoney");
		String url = UrlConfig.getTrueMoneyUrl();

		String transactionId = billing.getTransactionId();
		int productId = billing.getProductId();
		int promotionId = billing.getPromotionId();
		String propsName = billing.getPropsName();
		String desMsisdn = billing.getDesMsisdn();
		String cardNo = billing.getCard();
		String customerId = billing.getCustomId();

		Map params = new HashMap();

		params.put("transactionId", transactionId);
		params.put("cardNo", cardNo);
		params.put("productId", productId);
		params.put("promotionId", promotionId);
		params.put("propsName", propsName);
		params.put("msisdn", desMsisdn);
		params.put("customerId", customerId);

		params.put("v", 100020801);

		HttpResponse response;
		try {
			String sMessage = ParamSigner.sign(params).toString();
			String encrypt = Encryptor.encrypt(sMessage + Client.getEncrypt());
			params.put("encrypt", encrypt);

			response = HttpClient.post(url, sMessage, params);
		} catch (Exception e) {
			Trace.e("Http get ERROR!  TrueMoney " + MessageFormatter.format((byte) 17, e.getMessage()));
			ResultReporter.report(6, 501, 0, e.getMessage(), billing);
			e.printStackTrace();
			return;
		}
		Trace.i("the TrueMoney'code is " + response.getCode() + " TrueMoney'desc is " + response.getDesc());
		try {
			handleCallResponse(billing, response);
		} catch (ApiException e) {
			ResultReporter.report(6, e.getCode(), 0, e.getMessage(), billing);
			Trace.e(e.getMessage());

		} catch (Exception e) {
			ResultReporter.report(6, 501, 0, e.getMessage(), billing);
			Trace.e(e.getMessage());

		}
	}
}
