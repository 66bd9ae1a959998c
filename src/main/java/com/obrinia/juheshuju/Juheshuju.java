package com.obrinia.juheshuju;

import java.net.URLEncoder;

import com.obrinia.prepaidRefill.prepaidRefillAction;
import com.obrinia.util.PubFun;
import com.utils.MD5Util;

import net.sf.json.JSONObject;

public class Juheshuju {
	public static final String OpenID = "";
	public static final String sinopecBaseUrl = System.getProperty("sinopecBaseUrl", "http://op.juhe.cn/ofpay/sinopec/onlineorder"); // 接口地址，可由系统属性sinopecBaseUrl指定
	
	public static final String key = "";
	public static String proid = "10008"; // 商品编码
	public static String proid1 = "10007"; // 商品编码
	public static String cardnum = "1"; // 充值数量
	public static String orderid = "1234556asd678"; // 商家自定义订单号
	public static String game_userid = ""; // 充值账号
	public static String game_userid1 = ""; // 充值账号
	public static String gasCardTel = ""; // 加油卡手机号
	public static String gasCardName = ""; // 加油卡昵称
	public static int chargeType = 2; // 油卡充值类型：1,语音充值;2,短信充值
	public static int chargeType1 = 1; // 油卡充值类型：1,语音充值;2,短信充值
	public static String sign = ""; // 签名

	/**
	 * @Description：中石化签名，md5(proid+cardnum+game_userid+orderid)，小写
	 */
	public static String getSinopecSignStr(String proid, String cardnum,String orderid, String game_userid){
		// Field order in the signed string is proid, cardnum, game_userid, orderid, not the
		// parameter order; changing it changes the digest.
		String sign = proid + cardnum + game_userid + orderid;
		sign = MD5Util.MD5Encode(sign, "UTF-8").toLowerCase();
		return sign;
	}
	
	/**
	 * @Description 发送中石化请求，失败时返回空字符串
	 */
	public static String sendSinopecRequest(String proid, String cardnum,String orderid, String game_userid,String gasCardTel,String gasCardName,int chargeType) {
		// Stays empty if signing or the request throws; the exception is only printed, so callers
		// must check for an empty result.
		String orderJsonResult = "";
		try {
			
			 String signStr = getSinopecSignStr(proid, cardnum, orderid, game_userid);
			 
			 // Only gasCardName (a free-text nickname) is URL-encoded; the other values are concatenated
			 // as they are, so any of them containing & or = would split into extra parameters.
			 String url = sinopecBaseUrl + "?proid="+proid+"&cardnum="+cardnum+"&orderid="+orderid+"&game_userid="+game_userid+"&gasCardTel="+gasCardTel+"&gasCardName="+URLEncoder.encode(gasCardName, "UTF-8")+"&chargeType="+chargeType+"&sign="+signStr+"&key=";
			 
			 orderJsonResult = prepaidRefillAction.get(url, 0);
	
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return orderJsonResult;
	}


	public static void main(String[] args) {

		/***********中石化API**************/
			/**中石化的请求参数*
			 * proid：商品编号  必填 
			 * cardnum：充值数量 必填 
			 * orderid 商家自定义订单号 必填 
			 * game_userid 充值帐号  必填 
			 * sign 验证 必填 
			 * gasCardTel 加油卡手机号  选填 
			 * gasCardName 加油卡昵称 选填 
			 * chargeType 二选一 1 语音充值 2 短信充值 必填 
			 * **/		
			 
			/**获取订单参数*/
			
			String orderId = PubFun.getRandomCode();
		    
			// Uses product code "10000" directly, not proid or proid1.
			String orderJsonResult = sendSinopecRequest("10000", "1", orderId, game_userid1, gasCardTel, gasCardName, chargeType1);
			
			System.out.println("orderJsonResult:" + orderJsonResult);
	        
	        // An empty response means the request failed (sendSinopecRequest printed why); any other
	        // non-JSON response makes fromObject throw.
	        if(orderJsonResult.equals("")){
	        	System.out.println("==========充值失败==============");
	        	return;
	        }
	        JSONObject jasonObject = JSONObject.fromObject(orderJsonResult); 
	    	
	    
	    	String errorCode = jasonObject.get("error_code").toString();
	    	System.out.println(errorCode);
	    	// Only error_code "0" counts as success; any other code reads the reason field instead
	    	// of result.
	    	if(errorCode.equals("0")){
	    		System.out.println("==========充值成功==============");
	    		String resultStr = jasonObject.get("result").toString();
	    		// result is a nested object, serialized to text and parsed again to read its
	    		// fields.
	    		JSONObject resultStrJasonObject = JSONObject.fromObject(resultStr); 
	    		String resultGameUserid = resultStrJasonObject.get("game_userid").toString();
	    		String resultOrdercash = resultStrJasonObject.get("ordercash").toString();
	    		String resultCardnum = resultStrJasonObject.get("cardnum").toString();//商品实际购买数量
	    		String resultUorderid = resultStrJasonObject.get("uorderid").toString();
	    		System.err.println("提交的本地订单号："+resultUorderid); //提交的本地订单号
	    		System.err.println("充值的加油卡号："+resultGameUserid);   //充值的加油卡号
	    		System.err.println("收取的金额："+resultOrdercash); //收取的金额
	    		System.err.println("充值的金额："+resultCardnum); //商品实际购买数量
	    		
	    	}else{
	    		System.out.println("==========充值失败==============");
	    		String errorReason = jasonObject.get("reason").toString();
	    		System.out.println("失败原因：" + errorReason);
	    	}
	    	
	   
	}

}
