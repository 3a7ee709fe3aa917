/*
 * Both network hooks send the same signed request and report the server's status; subclasses
 * change only getUrl. The body is ParamSigner's sorted string, encrypt is the MD5 of that string
 * plus the client key, and HttpClient sends every parameter as a header.
 */
package com.lanrevan.request;

import com.lanrevan.data.Billing;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.interfaceClass.ClientExecutor;
import com.lanrevan.interfaceClass.HttpResponse;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.exception.ApiException;
import com.lanrevan.sdk.util.Encryptor;
import com.lanrevan.sdk.util.HttpClient;
import com.lanrevan.sdk.util.ParamSigner;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay types 0, 2 and any without an executor of its own; results are reported under type 4.
 * Failures are thrown for PayTask to report.
 */
public class DefaultExecutor implements ClientExecutor {

	protected String getUrl() {
		return UrlConfig.getDefaultUrl();
	}

	@Override
	public void InitSDK(Billing billing) {

	}

	@Override
	public void onMobileActive(Billing billing) throws Exception {
		request(billing);
	}

	@Override
	public void onWifiActive(Billing billing) throws Exception {
		request(billing);
	}

	private void request(Billing billing) throws Exception {
		Map params = new HashMap();
		params.put("transactionId", billing.getTransactionId());
		params.put("productId", billing.getProductId());
		params.put("promotionId", billing.getPromotionId());
		params.put("propsName", billing.getPropsName());
		params.put("msisdn", billing.getDesMsisdn());
		params.put("customerId", billing.getCustomId());
		params.put("v", 100020801);
		String sMessage = ParamSigner.sign(params).toString();
		// Added after signing, so encrypt is in neither the body nor its own hash.
		params.put("encrypt", Encryptor.encrypt(sMessage + Client.getEncrypt()));
		HttpResponse response = HttpClient.post(getUrl(), sMessage, params);
		// Any status but 200 throws: a 403 from a wrong key becomes ApiException 406
		// "ErrorCode:403".
		if (response.getCode() != 200)
			throw new ApiException(406, "ErrorCode:" + response.getCode());
		MapResult result = ResultParser.parse(response.getDesc());
		// status is required, and a reply without it throws ApiException 405, as the tests expect;
		// price falls back to 0.
		int code = result.getInt("status");
		int price = 0;
		try {
			price = result.getInt("price");
		} catch (ApiException e) {
			// a missing price stays 0
		}
		// The message is the status as text: {"status":402,"price":0} reports 4, 402, 0, "402".
		ResultReporter.report(4, code, price, code + "", billing);
	}
}
