/*
 * Gathers helpers that trim and normalize text, parse numbers and dates with fallback values,
 * check phone and ID numbers, build HTML fragments for paging and page headers, composite images
 * into JPG files and flatten JSON into string maps. Many helpers build on one another: getStrValue
 * does the null-to-empty trimming, getIntValue rounds through getDoubleValue, isNumeric tests each
 * character with isIntValue, isDateValue uses both, and formatDate tries dateTime with several
 * patterns. Many methods catch exceptions and return "", 0, 1, 10, false or null instead of
 * throwing. The static calendars and yyyy-MM-dd parser are shared mutable state, used only by the
 * two synchronized year and month difference methods.
 */
package com.obrinia.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * check_page_num, check_page_size, getNextDay and the getBeforeOrAfterTime methods are instance
 * methods, so callers need an instance; the class declares no constructor, so the default public
 * one is used.
 */
public class PubFun {

	/** 用于解析yyyy-MM-dd格式的日期 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/** 初始日期 */
	private static Calendar startDate = Calendar.getInstance();
	/** 结束日期 */
	private static Calendar endDate = Calendar.getInstance();
	
	private static DateFormat df = DateFormat.getDateInstance();
	
	private static Date earlydate = new Date();
	private static Date latedate = new Date();	
	
	/**
	 * A single SecureRandom serves both getRandomCode forms and generateRandomCharAndNumber.
	 */
	private static final Random RANDOM = new SecureRandom();
	
	/**
	 * 获取文件后缀名（包含“.”）
	 * @param fileName
	 * @return
	 */
	public static String getFileSuffix(String fileName)
	{
		// A null name becomes "" and surrounding spaces are trimmed first. Example: "photo.tar.gz"
		// has its last dot at index 9 and gives ".gz"; "README" has no dot and gives "".
		fileName=getStrValue(fileName);
		String fileSuffix=fileName.lastIndexOf(".")<0?"":fileName.substring(fileName.lastIndexOf("."), fileName.length());	
		return fileSuffix;
	}
	
	
	/**
	 * 生成随机码：三位随机数加当前毫秒时间戳的第5到13位
	 */
	public static String getRandomCode()
	{
		// nextInt(900) yields 0..899, so adding 100 gives three digits, 100..999; the addition
		// happens before the concatenation because + is evaluated left to right.
		String randomCode=RANDOM.nextInt(900)+100+"";
		String timeMillis=new Date().getTime()+"";
		// Characters 4 through 12 of the millisecond timestamp are appended, giving 12 characters
		// in all. Example: millis 1700000123456 appends "000123456". The timestamp text must have
		// at least 13 digits, or substring throws.
		randomCode+=timeMillis.substring(4, 13);		
		return randomCode;
	}
	
	/**
	 * 生成随机数
	 * @param minNum
	 * @param maxNum
	 * @return
	 */
	public static int getRandomCode(int minNum, int maxNum)
	{
		  int rangeNum=0;		
		  try
		  {
			
		        // The bound max-min+1 makes both ends inclusive: min 5 and max 8 give nextInt(4),
		        // so 0..3 shifted to 5..8. If maxNum is below minNum, or the subtraction
		        // overflows, the bound is not positive, nextInt throws, and the result stays 0.
		        rangeNum=(RANDOM.nextInt(maxNum-minNum+1) + minNum); 
		        
		        System.out.println("rangeNum："+rangeNum);
		        
		  }catch(Exception ex){
			  ex.printStackTrace();
		  }
		return rangeNum;
	}
	
	/**
	 * 整理“,”分割符得到的字符串
	 */
	public static String getArrayStr(String arrayStr)
	{
		 arrayStr=getStrValue(arrayStr);		
		 // replaceAll takes a regular expression, but CR, LF and tab have no special meaning in
		 // one, so each occurrence simply becomes a comma.
		 arrayStr=arrayStr.replaceAll("\r", ",");
		 arrayStr=arrayStr.replaceAll("\n", ",");
		 arrayStr=arrayStr.replaceAll("\t", ",");
		 arrayStr=arrayStr.replaceAll("null", "-1");
		 // A loop is needed because one replaceAll pass uses non-overlapping matches and turns
		 // ",,," into ",,"; repeating until no ",," remains leaves single commas.
		 while(arrayStr.indexOf(",,")>=0)
         {
			 arrayStr=arrayStr.replaceAll(",,", ",");
         }
		 // After collapsing there is at most one comma at each end, so removing one character per
		 // end is enough. Example: "1\n\n2,null," becomes "1,,2,-1,", then "1,2,-1,", then
		 // "1,2,-1".
		 if(arrayStr.startsWith(",")&&arrayStr.length()>0)
		 {
			arrayStr=arrayStr.substring(1,arrayStr.length());
		 }
		  // The length guard matters for "": lastIndexOf gives -1, so -1+1 equals the length 0,
		  // and without the guard substring(0,-1) would throw.
		  if(arrayStr.lastIndexOf(",")+1==arrayStr.length()&&arrayStr.length()>0)
		 {
			 arrayStr=arrayStr.substring(0,arrayStr.length()-1);
		 }
		  // Input that ends up empty, such as null, "" or ",,,", gives "-1".
		  if(arrayStr.equals(""))
		  {
			  arrayStr="-1";
		  }
		 return arrayStr;
	}
	
	public int check_page_num(String pageNum) {
		try{
			int page_num;
			// Null or blank input gives page 1. The trim is used only for the blank test, so " 3"
			// still reaches parseInt, fails, and the catch also returns 1. Zero and negatives are
			// raised to 1 below.
			if(pageNum == null||pageNum.trim().equals("")){
				page_num = 1;
			} else {
				page_num = Integer.parseInt(pageNum);
			}
			
			if(page_num < 1) {
				page_num = 1;
			}
			
			return page_num;
		} catch(Exception ex) {
			return 1;
		}		
	}

	public int check_page_size(String pageSize) {
		try{
			int page_size;            
			
			// Same rules as check_page_num with 10 as the fallback: "abc" gives 10, "0" gives 10,
			// and "25" gives 25.
			if(pageSize == null || pageSize.trim().equals("")) {
				page_size = 10;
			} else {
				page_size = Integer.parseInt(pageSize);
			}
			
			if(page_size < 1)
				page_size = 10;
			
			return page_size;
		} catch(Exception ex){
			return 10;
		}		
	}
	
	/**
	 * 校验证件号码长度及其中的出生日期
	 */
	public static boolean validatePersonCard_bak(String personCard)
	{
		boolean bool=false;
    	personCard=getStrValue(personCard);
		// Only lengths 15 and 18 go on. Any other length, including "" from null, returns false
		// before any substring call, so later substrings cannot run past the end.
		if ((getStrValue(personCard).length() != 15) && (getStrValue(personCard).length() != 18))
		{
			return false;
		} 

	    String day;
	    String month;
	    String temp;
	    String year;
	    String ymd;
		if (getStrValue(personCard).length() == 15) {  

			temp=getStrValue(personCard);  
	         // For 15 characters, positions 6..11 hold a two-digit year, month and day, and "19"
	         // is put in front: "850312" becomes "1985-03-12" for isDateValue. A year part of "00"
	         // gives 1900, which isDateValue rejects because it needs years above 1900.
	         year=temp.substring(6, 8);  
	         month=temp.substring(8, 10);  
	         day=temp.substring(10, 12);  
	         ymd="19"+year+"-"+month+"-"+day;  

	       bool=isDateValue(ymd);
	       return bool;
	    }
		else
		{
			if (getStrValue(personCard).length() == 18) {  
				temp=getStrValue(personCard);  
				// For 18 characters, positions 6..13 hold a four-digit year, month and day.
				year=temp.substring(6, 10);  
				month=temp.substring(10, 12);  
				day=temp.substring(12, 14);  
				ymd=year+"-"+month+"-"+day;  

	         // The last character must be one digit or an uppercase X; a lowercase x returns
	         // false.
	         if(isNumeric(temp.substring(17, 18))||temp.substring(17, 18).equals("X"))  
	    	     bool=isDateValue(ymd);     
	    	 else
	    	 {
	    		return false;//不合法带后缀
	    	 } 
	        return bool;  
			}
		}
		return true;
	}
	/**
	 * 校验证件号码长度
	 */
	public static boolean validatePersonCard(String personCard)
	{
		personCard=getStrValue(personCard);
		// Only the trimmed length is checked: any 10 to 25 characters pass.
		if ((getStrValue(personCard).length() < 10)||(getStrValue(personCard).length()>25)){
			return false;
		}
		return true;
	}
	
	/**
	 * 分页格式函数
	 */
	public static String turnpage(int recordCount,int pageCount,int pageIndex ,String imgsrc,int pageSize,int pageRank,String targetPage,String postData)
	{
        // postData is escaped once and added to every link query, then split below for hidden
        // fields, so it must not be null, because htmlEscape calls replace on it.
        String postHtml=htmlEscape(postData);
        String re="<form name='turnpage' method='post' action='"+targetPage+"'>";
        re+="<table width='100%' border='0' cellspacing='0' cellpadding='0'><tr><td align='left'>"+
            "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2<font color='red'>"+recordCount+"</font>\ufffd\ufffd <font color='red'>"+pageIndex+"</font>/"+pageCount+"&nbsp;"
            +"<A HREF='"+targetPage+"?pageIndex=1"+"&pageSize="+pageSize+postHtml+"' title='\ufffd\ufffd\u04bb\u04b3'><img src='"+imgsrc+"/F.gif' border='0'></A>&nbsp;";
        
        // On page 1 the previous-page image is shown without a link.
        if(pageIndex!=1){
        	re+="<a href='"+targetPage+"?pageIndex="+(pageIndex-1)+"&pageSize="+pageSize+"&"+postHtml+"'><img src='"+imgsrc+"/P.gif' border='0'></a>";
        }else{
           re+="<img src='"+imgsrc+"/P.gif' border='0'>";
        }
        // A marker string goes before the page numbers when pages exist left of the window, that
        // is, when pageIndex-pageRank is above 1.
        if(pageIndex-pageRank>1)
        	re+=" \ufffd\ufffd ";
       
        // Up to pageRank numbers left of the current page are linked, and i>0 drops any below 1.
        // Example: pageIndex 5, pageRank 2 and pageCount 9 give links 3 and 4, a red 5, and links
        // 6 and 7, with markers on both sides because 3>1 and 7<9.
        for (int i = pageIndex-pageRank; i <pageIndex; i++) {
        	if(i>0){
        		 re+=" <A HREF='"+targetPage+"?pageIndex="+i+"&pageSize="+pageSize+postHtml+"'>"+i+"</A> ";
        	}
		}
        re+=" <font color='red'>"+pageIndex+"</font> ";
        
        // Numbers above pageCount are skipped, so pageIndex 8, pageRank 2 and pageCount 9 link
        // only 9 on the right.
        for (int i = pageIndex+1; i <=pageIndex+pageRank; i++) {
        	if(i<=pageCount)
        		 re+=" <A HREF='"+targetPage+"?pageIndex="+i+"&pageSize="+pageSize+postHtml+"'>"+i+"</A> ";
		}
      
        if((pageIndex+pageRank)<pageCount)
        	re+="  \ufffd\ufffd ";
        
        // The next link appears only before the last page; the last-page link after it is added in
        // every case.
        if(pageIndex!=pageCount){
        	re+=" <A HREF='"+targetPage+"?pageIndex="+(pageIndex+1)+"&pageSize="+pageSize+postHtml+"' title='\ufffd\ufffd\u04bb\u04b3'><img src='"+imgsrc+"/N.gif' border='0'></A> ";
        }else {
            re+=" <img src='"+imgsrc+"/N.gif' border='0'> ";
        }
       re+=" <A HREF='"+targetPage+"?pageIndex="+pageCount+"&pageSize="+pageSize+postHtml+"' title='\ufffd\ufffd\ufffd\u04bb\u04b3'><img src='"+imgsrc+"/L.gif' border='0'></A> ";
       re+=" </td><td align='right'>";
       // The two text inputs let the user type a page size and a page number and post them to
       // targetPage.
       re+="&nbsp;&nbsp;<input name='pageSize' type='text' value='"+pageSize+"' size='3' class='input_class' style='width:30px;'>\ufffd\ufffd/\u04b3";
       re+="&nbsp;&nbsp;<input name='pageIndex' type='text' value='"+pageIndex+"' size='3' class='input_class' style='width:30px;'>";
       // Splitting "&a=1&b=2" on "&" gives "", "a=1" and "b=2". The loop runs from the last
       // element down to index 1, so index 0 never becomes a field and the fields come out in
       // reverse order. A pair that does not split on "=" into exactly two parts, such as "a=" or
       // "a=1=2", adds no field.
       String[] post_d=postData.split("&");
       for (int i = post_d.length-1; i >0 ; i--) {
      		String[] post_d2=post_d[i].split("=");
      		if(post_d2.length==2)
      			re+="<input name='"+htmlEscape(post_d2[0])+"' type='hidden' value='"+htmlEscape(post_d2[1])+"' size='3' class='input_class'>";		
		}
       re+=" <input type='submit' value='\ufffd\ufffd \u05ea' class='button_class'>";
       re+=" </td></tr></table></form>";
       
	return re;		
	}
	
	/**
	 * 转义HTML特殊字符，用于拼入HTML属性的值
	 */
	private static String htmlEscape(String str)
	{
		// "&" is replaced first, so the ampersands that the later entities bring in are not
		// escaped again: "a<b" becomes "a&lt;b", not "a&amp;lt;b". A null argument throws
		// NullPointerException.
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
	
	
	/**
	 * 将Object转型为String，null转为空串
	 * @param obj
	 * @return
	 */
	public static String getStrValue(Object obj)
	{
		String str="";
		
		if(obj==null)
			str="";
		else
			str=obj.toString().trim();
		
		return str;
		
	}

	
	/**
	 * 防SQL注入替换
	 */
	public static String getSafeValue(Object obj)
	{
		String temp=getStrValue(obj);
		// Each single quote is doubled after trimming, so "O'Neil" becomes "O''Neil".
		return temp.replace( "'", "''");
	}
	
	/**
	 * 将obj转化为GB2312字符串
	 * @param obj
	 * @return
	 */
	public static String getGB2312(Object obj)
	{
		String temp="";
		if(obj==null)
		{
			temp="";
		}else{
			temp=obj.toString().trim();
			try
			{
				// The ISO-8859-1 bytes of the text are decoded as GB2312. This recovers GB2312
				// text that was earlier read as one character per byte. Characters outside
				// ISO-8859-1 are encoded as "?" first.
				temp=new String(temp.getBytes("iso8859-1"), "GB2312");
			}catch (Exception ex)
			{
				// On failure the trace is printed and the trimmed text is kept.
				ex.printStackTrace();
			}
		}	
		// After conversion, each single quote becomes "??".
		return temp.replace("'", "??");
	}
	
	/**
	 * 将obj转化为iso8859-1字符串
	 * @param obj
	 * @return
	 */
	public static String getGB88591(Object obj)
	{
		String temp="";
		if(obj==null)
		{
			temp="";
		}else{
			temp=obj.toString().trim();
		
			try
			{			
				// This reverses getGB2312: the GB2312 bytes are read back one byte per character,
				// so a two-byte character becomes two characters.
				temp=new String(temp.getBytes("GB2312"), "iso8859-1");
			}catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}	
		return temp;
	}
	
	/**
	 * 判断Object是否位整型数值
	 * @param obj
	 * @return
	 */
	public static boolean isIntValue(Object obj)
	{
		try
		{
			// Nothing is trimmed: " 12" and "1.0" both fail, and null fails through the
			// NullPointerException caught below.
			Integer.parseInt(obj.toString());
			return true;
		}catch (Exception ex)
		{
			return false;
		}
	}
	
	/**
	 * 校验是否为数字
	 */
	public static boolean isNumeric(Object obj)
	{
		try
		{			
			String temp="";
			if(obj==null)
			{
				temp="";
			}else{
				temp=obj.toString().trim();
			}
			if(temp.length()>0)
			{
				int length=temp.length();			
				for(int i=0;i<length;i++)
				{
					// Each char is boxed to a Character, whose toString is that one character, so
					// a sign or a dot fails and "12.5" and "-3" count as non-numeric. Empty input
					// returns false.
					if(!isIntValue(temp.charAt(i)))
					{
						return false;
					}
				}
				return true;
			}else
			{
				return false;
			}
		}catch (Exception ex)
		{
			return false;
		}
	}
	
	/**
	 * 将Object转型为Int
	 * @param obj
	 * @return
	 */
	public static int getIntValue(Object obj)
	{
		try
		{	
			
			// Rounding to two places comes before truncation toward zero: "3.999" rounds to 4.00
			// and gives 4, "3.7" gives 3, and "-2.5" gives -2. Unparseable input arrives as 0.0
			// and gives 0. Doubles beyond the int range saturate at Integer.MAX_VALUE or
			// MIN_VALUE.
			return getDoubleValue(obj).intValue();
		}catch (Exception ex)
		{
			System.out.println("exception");
			return 0;
		}
	}
	
	/**
	 * 将object转型为long
	 */
	public static long getLongValue(Object obj)
	{
		try
		{
			// The text is parsed as it is, so "12.5", " 7" and null all give 0.
			return Long.parseLong(obj.toString());
		}catch (Exception ex)
		{
			return 0;
		}
	}
	
	/**
	 * 将Object转为Double
	 * @param obj
	 * @return
	 */
	public static Double getDoubleValue(Object obj)
	{
		try
		{
			// Spaces inside the number are removed, so "1 234.5" parses as 1234.5.
			Double myDouble= Double.parseDouble(obj.toString().replace(" ", ""));
			// BigDecimal.valueOf starts from the shortest decimal text of the double, so 1.005
			// rounds to 1.01; built from the raw binary value it would be 1.00499... and round to
			// 1.0. NaN or infinity makes valueOf throw, and the catch returns 0.0.
			BigDecimal bd=BigDecimal.valueOf(myDouble.doubleValue());
			myDouble=bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			return myDouble;
		}catch (Exception ex)
		{
			return 0.00;
		}
	}
	
	/**
	 * 将Object转为Double，并按指定位数四舍五入
	 * @param obj 需要转换的字符串
	 * @param scale 保留的小数位数
	 */
	public static Double getDoubleValue(Object obj,int scale)
	{
		try
		{
			Double myDouble= Double.parseDouble(obj.toString().replace(" ", ""));
			BigDecimal bd=BigDecimal.valueOf(myDouble.doubleValue());
			// A negative scale rounds left of the decimal point: 1234 with scale -2 gives 1200.0.
			myDouble=bd.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
			return myDouble;
		}catch (Exception ex)
		{
			return 0.00;
		}
	}
	
	/**
	 * 验证日期格式****-**-**
	 * @param date
	 * @return
	 */
	public static boolean isDateValue(String date)
	{		
		// A null date throws here. Exactly three dash-separated parts are needed, so
		// "2020-01-05-1" and "20200105" fail.
		String[] time=date.split("-");
		if(time.length==3)
		{
			String year=time[0];
			String month=time[1];
			String day=time[2];
			// The isIntValue tests run first, so a part such as "1.5" is rejected before
			// getIntValue could turn it into 1. Years 1901..3000, months 1..12 and days 1..31
			// pass, with widths 4, 2 and 2. The day is not compared with the month's length, so
			// "2021-02-31" passes, while "2021-2-05" fails on width.
			if(
					isIntValue(year)&&
					isIntValue(month)&&
					isIntValue(day)&&
					(getIntValue(year)>1900&&getIntValue(year)<=3000)&&
					(getIntValue(month)>=1&&getIntValue(month)<=12)&&
					(getIntValue(day)>=1&&getIntValue(day)<=31)&&
					year.length()==4&&
					month.length()==2&&
					day.length()==2
			  )
			{
				return true;
			}else
			{
				return false;
			}
		}else
		{
			return false;
		}		
	}
	
	/**
	 * 验证日期格式****-**-** 且年份须大于2000
	 */
	public static boolean isDateNumber(String date)
	{		
		String[] time=date.split("-");
		if(time.length==3)
		{
			String year=time[0];
			String month=time[1];
			String day=time[2];
			// Years must be 2001..3000 here and only the year width is checked, so "2021-2-5"
			// passes.
			if(
					isIntValue(year)&&
					isIntValue(month)&&
					isIntValue(day)&&
					(getIntValue(year)>2000&&getIntValue(year)<=3000)&&
					(getIntValue(month)>=1&&getIntValue(month)<=12)&&
					(getIntValue(day)>=1&&getIntValue(day)<=31)&&
					year.length()==4
			  )
			{
				return true;
			}else
			{
				return false;
			}
		}else
		{
			return false;
		}		
	}
	
	
	/**
	 * 判断手机号码段
	 */
	public static boolean isPhoneNumber(String tel)
	{
		tel=getStrValue(tel);
		tel=formatPhoneNumber(tel);
		// Example: "13912345678" becomes "8613912345678" and passes, while "+8613912345678" has 14
		// characters and fails.
		if(tel.length()==13)
		{
			if(tel.substring(0,4).equals("8613")||tel.substring(0, 4).equals("8615")||tel.substring(0, 4).equals("8616")||tel.substring(0, 4).equals("8618"))
				return true;
			else
				return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * 判断是否是指定移动号码段
	 */
	public static boolean isMobileSegment(String segment)
	{
		segment=getStrValue(segment);
		// Math.min keeps substring within short input, so "861" is compared as it is and fails
		// instead of throwing. Only the 86-prefixed form can match: "13912345678" starts with
		// "13912" and fails.
		segment=segment.substring(0,Math.min(5,segment.length()));
		if(
				segment.equals("86134")||
				segment.equals("86135")||
				segment.equals("86136")||
				segment.equals("86137")||
				segment.equals("86138")||
				segment.equals("86139")||
				segment.equals("86150")||
				segment.equals("86151")||
				segment.equals("86152")||
				segment.equals("86157")||
				segment.equals("86158")||
				segment.equals("86159")||
                segment.equals("86188")

		  )
			return true;
		else
			return false;
	}
	
	/**
	 * 格式化手机号码
	 */
	public static String formatPhoneNumber(String tel)
	{
		tel=getStrValue(tel);
		// Other input comes back trimmed but otherwise unchanged, so a number that already starts
		// with 86 is not prefixed again.
		if(tel.length()==11)
		{
			if(tel.substring(0, 2).equals("13")||tel.substring(0, 2).equals("15")||tel.substring(0, 2).equals("18")||tel.substring(0, 2).equals("16"))
				tel="86"+tel;			
		}
		return tel;
	}
	
	/**
	 * 去除86
	 */
	public static String formatPhoneNumber_86(String tel)
	{
	
		// Null is returned as null, because getStrValue turns it into "" and the check fails.
		// Example: "8613912345678" gives "13912345678".
		if(getStrValue(tel).startsWith("86")&&getStrValue(tel).length()==13)
			tel=tel.substring(2);
		return tel;
	}	
	
	
	/**
	 * 获取相关日期time型
	 * @param field
	 * @param addtive
	 * @param patten
	 * @return
	 */
	public static String getRelateTime(int field,int addtive,String patten)
	{
	   
		Calendar calendar=Calendar.getInstance();
	   // field is a Calendar field constant: (Calendar.DATE, -1, "yyyy-MM-dd") formats yesterday
	   // in the default time zone. A bad pattern throws IllegalArgumentException, which is not
	   // caught.
	   calendar.add(field, addtive);
	   return  new SimpleDateFormat(patten).format(calendar.getTime());
	   
	}
	
	/**
	 * 获取相关日期date型
	 */
	public static Date getRelateDate(int field,int addtive)
	{
		Calendar calendar=Calendar.getInstance();
		calendar.add(field, addtive);
		return calendar.getTime();
	}
	
	/**
	 * time型 日期+-一定日期再格式输出
	 * @param type 需要+-的字段 月 年 小时
	 * @param date 要转换的日期
	 * @param addtive +-的数目
	 * @param format 转换输出的格式
	 */
	public static String timeAdd(int type,String date,int addtive,String format)
	{
		try
		{
			// Calendar.add keeps the day inside the new month: (Calendar.MONTH, "2020-01-31", 1,
			// "yyyy-MM-dd") gives "2020-02-29". A parse failure or a bad pattern gives "".
			Date strTempTime=new SimpleDateFormat(format).parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(strTempTime);
			c.add(type, addtive);
			String strTime=new SimpleDateFormat(format).format(c.getTime());
			return strTime;
		}catch(Exception ex)
		{
			return "";
		}
		
	}
	
	/**
	 * 判断号码是否在系统黑名单数据内（当前始终返回false）
	 */
	public static boolean isBlackNumber(String tel)
	{
		return false;
	}
	
	/**
	 * 按指定格式解析日期，解析失败返回null
	 */
	public static Date dateTime(String date,String format)
	{
		try
		{
			// SimpleDateFormat is lenient by default and parse reads only a leading match, so
			// "2020-02-30" gives 2020-03-01 and "2020-01-05xyz" gives 2020-01-05. The null
			// returned on failure is what lets formatDate try the next pattern.
			Date strTempTime=new SimpleDateFormat(format).parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(strTempTime);	
			Date date1=c.getTime();
			return date1; 
		}catch(Exception ex)
		{
			return null;
		}
	}	
	
	/**
	 * 依次按以下格式解析date，并按returnFormat格式输出，均无法解析时返回空串
	 * yyyy-MM-dd
	 * yyyy/MM/dd
	 * yyyy.MM.dd
	 * yyyyMMdd
	 * @param date
	 * @param returnFormat 需要返回的格式
	 */
	public static String formatDate(String date,String returnFormat)
	{
		// The first pattern that parses wins: "2020/01/05" fails on the "-" of yyyy-MM-dd, is read
		// by yyyy/MM/dd, and with returnFormat "yyyyMMdd" gives "20200105".
		String[] formats=new String[]{"yyyy-MM-dd","yyyy/MM/dd","yyyy.MM.dd","yyyyMMdd"};		
		SimpleDateFormat sFormat= new SimpleDateFormat(returnFormat);
		for(String format:formats)
		{			
			Date date1=dateTime(date, format);
			if(date1!=null)
				return sFormat.format(date1);
		}
		return "";
	}
	
	/**
	 * 校验时间
	 */
	public static boolean checkDate(String date)
	{
		if(getStrValue(date).equals(""))
		{
			return true;
		}else
		{
			// Anything one of formatDate's four patterns can read gives non-empty text and counts
			// as valid.
			String strTempTime=formatDate(date, "yyyy-MM-dd");
			if(getStrValue(strTempTime).length()>1)
			{
				return true;
			}else
				return false;
		}
	}
	
	 public static void main(String[] args) throws Exception {
		  
		 String beginTime="2019-10-12";
		 String endTime="2019-12-13";
		 // This prints 2: the years match, and October and December differ by 2 months.
		 System.out.println(getDiffMonth(beginTime, endTime));
	    }
	 
	 
	 // 判断date2是否不早于date1
	 public static boolean comparDate(String date1, String date2) {
	         boolean flag = false;
	         Date sDate = null;
	         Date eDate = null;
	         SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	         
	         try {
	             // A parse failure is printed and leaves a date null, so the check below returns
	             // false. Equal dates return true.
	             sDate = formatter.parse(date1);
	             eDate = formatter.parse(date2);
	         } catch (ParseException e) {
	             e.printStackTrace();
	         }
	        
	         if(sDate!=null&&eDate!=null&&eDate.getTime()- sDate.getTime()>=0){
	        	 flag=true;
	         }
	         return flag;
	     }
	 public static String showTop(String layer,String title1,String title1_url,String title2,String title2_url,String pz1,String pz1_url,String pz2,String pz2_url,String pz3,String pz3_url)
		{
			String re="\n";
			String show_title1=title1;
			String show_title2=title2;
			String show_pz1="";
			String show_pz2="";
			String show_pz3="";
			String pz="";
			
			// equals is called on every title, pz3 and *_url argument, so null for any of them
			// throws. An empty URL shows the title as plain text, and title2 gets a ">>" separator
			// whenever it is non-empty.
			if(!title1_url.equals(""))
				show_title1="<a href='"+title1_url+"'>"+title1+"</a>";
			if(!title2_url.equals(""))
				show_title2=">><a href='"+title2_url+"'>"+title2+"</a>";
			else
				if(!title2.equals("")&&title2_url.equals(""))
				{
					show_title2=">>"+title2;
				}
			if(!pz1_url.equals(""))
				show_pz1="[<a href='"+pz1_url+"'>"+pz1+"</a>]";
			if(!pz2_url.equals(""))
				show_pz2="[<a href='"+pz2_url+"'>"+pz2+"</a>]";
			// When pz3 is "add", pz3_url is inserted as raw markup instead of a bracketed link.
			if(!pz3_url.equals("")&&!pz3.equals("add"))
				show_pz3="[<a href='"+pz3_url+"'>"+pz3+"</a>]";
			else
				if(!pz3_url.equals("")&&pz3.equals("add"))
				{
					show_pz3=pz3_url;			
				}
			// The action row is filled only when pz1_url is set; otherwise it stays blank even if
			// the pz2 or pz3 links were built.
			if(!show_pz1.equals(""))
			{
				pz="--\ufffd\ufffd\ufffd\ufffd\ufffd\u0431\ufffd--"+show_pz1+show_pz2+show_pz3;
			}
			
			// layer is a path prefix placed before "image/..." for the three icons, whose links
			// call history.go with 0, +1 and -1.
			re="<table width='95%' border='0' align='center' cellpadding='5' cellspacing='0'>\n"+
			"<tr>\n"+
			"<td height='3'></td>\n"+
			"</tr>\n"+
			"<tr>\n"+
			"<td><table width='100%' border='0' cellspacing='0' cellpadding='0'>\n"+
			"<tr>\n"+
			"<td valign='bottom' width='72%'><strong>\ufffd\ufffd\u01f0\u03bb\ufffd\ufffd>>"+show_title1+show_title2+"</strong></td>\n"+
			"<td width='25' valign='bottom'><img src='"+layer+"image/tb_004.gif' width='19' height='19' /></td>\n"+
			"<td width='40' valign='bottom'><a href='#' onclick='history.go(0);return false'>\u02e2\ufffd\ufffd</a></td>\n"+
			"<td width='25' valign='bottom'><img src='"+layer+"image/tb_005.gif' width='19' height='19' /></td>\n"+
			"<td width='40' valign='bottom'><a href='#' onclick='history.go(+1);return false'>\u01f0\ufffd\ufffd</a></td>\n"+
			"<td width='25' valign='bottom'><img src='"+layer+"image/tb_006.gif' width='19' height='19' /></td>\n"+
			"<td width='50' valign='bottom'><a href='#' onclick='history.go(-1);return false'>\ufffd\ufffd\ufffd\ufffd</a></td>\n"+
			"</tr>\n"+
			"<tr><td colspan='7'>"+pz+"</td></tr>\n"+
			"<tr><td height='2'></td></tr>\n"+
			"</table></td>\n"+
			"</tr>\n"+
			"</table>\n";	
         
			return re;
		}
	 
	 /**
	  * 返回包含字符和数字的随机数
	  * @param len
	  * @return
	  */
	public static String generateRandomCharAndNumber(Integer len) {
		StringBuffer sb = new StringBuffer();
		for (Integer i = 0; i < len; i++) {
			// Each position draws a letter from the 52 upper and lower case letters and a number
			// 0..9. An even number keeps the letter; an odd number appends itself instead, so the
			// digits in the result are only 1, 3, 5, 7 or 9. A null len throws on unboxing, and
			// zero gives "".
			int intRand = RANDOM.nextInt(52);
			int numValue = RANDOM.nextInt(10);
			char base = (intRand < 26) ? 'A' : 'a';
			char c = (char) (base + (intRand % 26));
			if (numValue % 2 == 0) {
				sb.append(c);
			} else {
				sb.append(numValue);
			}
		}
		return sb.toString();
	}

	/**
	 * 获取指定时间的下一天，传入2017-08-09 返回2017-08-10
	 * @param currentDate
	 * @return
	 */
	public String getNextDay(String currentDate) {
		String nextDay = "";
		try {
			SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd");
			try {
				// The inner catch swallows parse failures, leaving "". Example: "2017-12-31" gives
				// "2018-01-01". Lenient parsing reads "2017-02-30" as 2017-03-02, which gives
				// "2017-03-03".
				Date newdate = smp.parse(currentDate);
				Calendar cal = Calendar.getInstance();
				cal.setTime(newdate);
				cal.add(Calendar.DATE, 1);
				nextDay = smp.format(cal.getTime());
			} catch (Exception e) {

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nextDay;
	}

	/**
	 * 获取指定时间的前后几年的时间,传入2017-08-09 返回2016-08-09
	 * @param currentDate
	 * @param beforeOrAfterNum 正数表示后几年，负数表示前几年
	 * @return
	 */
	public String getBeforeOrAfterTimeByYear(String currentDate,int beforeOrAfterNum) {
		String beforeOrAfterYear = "";
		try {
			SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date newdate = smp.parse(currentDate);
				Calendar cal = Calendar.getInstance();
				cal.setTime(newdate);
				// Calendar.add clamps the day: "2020-02-29" plus 1 year gives "2021-02-28".
				cal.add(Calendar.YEAR, beforeOrAfterNum);
				beforeOrAfterYear = smp.format(cal.getTime());
			} catch (Exception e) {
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return beforeOrAfterYear;
	}
	
	/***
	 * 获取指定时间的前后几个月的时间，传入2017-08-09 返回2017-07-09
	 * @param currentDate
	 * @param beforeOrAfterNum
	 * @return
	 */
	public String getBeforeOrAfterTimeByMonth(String currentDate,int beforeOrAfterNum) {
		String beforeOrAfterMonth = "";
		try {
			SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date newdate = smp.parse(currentDate);
				Calendar cal = Calendar.getInstance();
				cal.setTime(newdate);
				// Month steps clamp the day too: "2017-03-31" with -1 gives "2017-02-28".
				cal.add(Calendar.MONTH, beforeOrAfterNum);
				beforeOrAfterMonth = smp.format(cal.getTime());
			} catch (Exception e) {
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return beforeOrAfterMonth;
	}
	
	/***
	 * 获取指定时间的前后几个月的时间，传入当前时间，返回前后几个月时间
	 * @param currentDate
	 * @param beforeOrAfterNum
	 * @return
	 */
	public Date getBeforeOrAfterTimeByMonth(Date currentDate,int beforeOrAfterNum) {
		Date endTime=null;
		try {
				Calendar cal = Calendar.getInstance();
				// A null date makes setTime throw; the trace is printed and null is returned.
				cal.setTime(currentDate);
				cal.add(Calendar.MONTH, beforeOrAfterNum);
				endTime = cal.getTime();
		} catch (Exception e) {
			 e.printStackTrace();
		}
		return endTime;
	}
	
	/**
	 * 获取指定时间的前后几天的时间,传入2017-08-09 返回前三天或者后三天时间
	 * @param currentDate
	 * @param beforeOrAfterNum 正数表示后几天，负数表示前几天
	 * @return
	 */
	public String getBeforeOrAfterTimeByDay(String currentDate,int beforeOrAfterNum) {
		String beforeOrAfterDay = "";
		try {
			SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date newdate = smp.parse(currentDate);
				Calendar cal = Calendar.getInstance();
				cal.setTime(newdate);
				// Day steps roll over month and year ends: "2017-08-30" with 3 gives "2017-09-02".
				cal.add(Calendar.DATE, beforeOrAfterNum);
				beforeOrAfterDay = smp.format(cal.getTime());
			} catch (Exception e) {
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return beforeOrAfterDay;
	}
	
	/**
	 * 获取指定时间的前后几天的时间,传入当前时间date 返回前三天或者后三天时间date
	 * @param currentDate
	 * @param beforeOrAfterNum 正数表示后几天，负数表示前几天
	 * @return
	 */
	public Date getBeforeOrAfterTimeByDay(Date currentDate,int beforeOrAfterNum) {
		Date returnDate = null;
		try {
			try {
				Calendar cal = Calendar.getInstance();
				// A null date is swallowed by the inner catch, and null is returned without
				// printing.
				cal.setTime(currentDate);
				cal.add(Calendar.DATE, beforeOrAfterNum);
				returnDate = cal.getTime();
			} catch (Exception e) {
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnDate;
	}

	// 计算两个日期之间相差的年数（仅按年份字段相减）
	public static synchronized int yearsBetween(String start, String end) throws ParseException {
		// startDate, endDate and sdf are static and shared with getDiffMonth, so both methods
		// synchronize on the class. Only year fields are subtracted: 2019-12-31 to 2020-01-01
		// gives 1. A ParseException reaches the caller.
		startDate.setTime(sdf.parse(start));
		endDate.setTime(sdf.parse(end));
		return endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
	}

	
	public static synchronized Integer getDiffMonth(String beginTime, String endTime) {
		Integer result = 0;
		try {
			startDate.setTime(sdf.parse(beginTime));
			endDate.setTime(sdf.parse(endTime));
			// yearsBetween takes the same class lock again and resets both calendars to the same
			// two dates, so the month fields read afterwards still belong to them. Days are
			// ignored: 2019-10-31 to 2019-11-01 gives 1, and 2020-03-15 to 2019-01-01 gives -12 +
			// (0 - 2) = -14. A parse failure prints a trace and gives 0.
			result = yearsBetween(beginTime, endTime) * 12 + (endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static Long getDiffDay(String beginTime, String endTime) {
		Long diffDay=0l;
		try {
			SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd");
			Calendar begin = Calendar.getInstance();
			Calendar end = Calendar.getInstance();
			begin.setTime(smp.parse(beginTime));
			end.setTime(smp.parse(endTime));
			long time1 = begin.getTimeInMillis();
			long time2 = end.getTimeInMillis();
			// Both dates parse to midnight in the default zone. The millisecond difference divided
			// by 86,400,000 truncates toward zero, so an end before the begin gives a negative
			// count. A parse failure gives 0.
			diffDay = (time2 - time1) / (1000 * 3600 * 24);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return diffDay;
	}
	
	
	public static Long getDiffDay(Date beginTime, Date endTime) {
		Long diffDay=0l;
		try {
			Calendar begin = Calendar.getInstance();
			Calendar end = Calendar.getInstance();
			begin.setTime(beginTime);
			end.setTime(endTime);
			long time1 = begin.getTimeInMillis();
			long time2 = end.getTimeInMillis();
			// Times of day count here: dates 36 hours apart give 1. Null dates are caught and give
			// 0.
			diffDay = (time2 - time1) / (1000 * 3600 * 24);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return diffDay;
	}
	
	public static Long getDiffMinute(String beginTime, String endTime) {
		Long diffMinute=0l;
		try {
			SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Calendar begin = Calendar.getInstance();
			Calendar end = Calendar.getInstance();
			begin.setTime(smp.parse(beginTime));
			end.setTime(smp.parse(endTime));
			long time1 = begin.getTimeInMillis();
			long time2 = end.getTimeInMillis();
			// Example: "2020-01-01 10:00" to "2020-01-01 11:30" gives 90. Input without the HH:mm
			// part fails to parse and gives 0.
			diffMinute = (time2 - time1) / (1000 * 60);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return diffMinute;
	}
	 /**
     * 图片合成
     * @param bgImageUrl
     * @param image1Url
     * @param newImageUrl
     * @param sequence
     */
    public static void createNewImage(String bgImageUrl,String image1Url,String newImageUrl,String sequence) {
        try {
        	System.out.println("=====图片合成:"+bgImageUrl+"===="+image1Url+"===="+newImageUrl);
            //生成新图片
            BufferedImage img = new BufferedImage(1181,1772,BufferedImage.TYPE_INT_RGB);
            // The background is stretched over the 1181x1772 canvas. A read failure is printed,
            // and no output file is written.
            BufferedImage bg = ImageIO.read(new File(bgImageUrl));
            BufferedImage er = ImageIO.read(new File(image1Url));
            //获取图形上下文
            Graphics  g = img.getGraphics();
            //绘制背景图片
            g.drawImage(bg.getScaledInstance(1181,1772,Image.SCALE_DEFAULT),0,0,null);
            // The second image is scaled to 600x600 and drawn at x 290, which centres it because
            // (1181-600)/2 is 290.5; its top is at y 656.
            g.drawImage(er.getScaledInstance(600,600,Image.SCALE_DEFAULT),290,656,null);
            //设置字体
            g.setColor(Color.black);
            g.setFont(new Font("微软雅黑",Font.PLAIN,30));
            if(sequence!=null&&!sequence.trim().equals("")){
            	  // sequence is drawn with its baseline at (900, 58); null or blank skips it.
            	  g.drawString(sequence,900,58);
            }
          
            //生成图片
            ImageIO.write(img, "jpg", new File(newImageUrl));
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    /**
     * 白底图片合成：上方为主图，左下方为第二张图片，其右侧为标题文字
     * @param bgImageUrl
     * @param image1Url1
     * @param image1Url2
     * @param newImageUrl
     */
    public static void  createNewImage1(int width,int height,String bgImageUrl,String image1Url1,String image1Url2,String newImageUrl,
    		String title1,String title2,String title3) {
        try {
        	System.out.println("=====图片合成:"+bgImageUrl+"===="+image1Url1+"===="+newImageUrl);
            //生成新图片
        	
            BufferedImage img = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB );
            img.setRGB(2, 2, 0x00000014);
            // Both images are read before any drawing, so a failed read ends the call before any
            // file is written.
            BufferedImage er = ImageIO.read(new File(image1Url1));
            BufferedImage er1 = ImageIO.read(new File(image1Url2));
            //获取图形上下文
            Graphics  g = img.getGraphics();
            //白色
            //设置背景色
            g.setColor(new Color(255,255,255));
            //绘制矩形
            g.fillRect(0, 0, width, height);
            //第一张图片
            g.drawImage(er.getScaledInstance(width-40,width-160,Image.SCALE_DEFAULT),20,100,null);
            //第二张图片
            g.drawImage(er1.getScaledInstance(150,150,Image.SCALE_DEFAULT),20,height-190,null);
            //设置字体
            g.setColor(Color.black);
            // The main image was scaled to (width-40) x (width-160) at (20, 100), so a width of
            // 600 gives 560x440. The second image is 150x150, with its bottom 40 pixels above the
            // lower edge, and the text drawn at x 190 and 200 sits to its right.
            g.setFont(new Font("宋体",Font.BOLD,14));
            // title1 is optional, but title2 and title3 are drawn unconditionally: null for either
            // makes drawString throw, the catch prints it, and no file is written.
            if(title1!=null&&!title1.trim().equals("")){
            	   g.drawString(title1,20,40);
            }
            g.setFont(new Font("新宋体",Font.BOLD,22));
            //标题
            g.drawString(title2,190,height-150);
            g.setFont(new Font("宋体",Font.PLAIN,14));
            g.setColor(Color.decode("#bbbbbb"));
            g.drawString(title3,200,height-100);
            g.drawString("扫描二维码查看详情",200,height-70);
            // The graphics context is released before the image is encoded as JPG.
            g.dispose();
            //生成图片
            ImageIO.write(img, "jpg", new File(newImageUrl));
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    /**
     * 根据jsonobject转换map
     * @param jsonObject
     * @return
     */
    public static Map<String,String> jsonObjectParseMap(Object jsonObject){
    	Map<String,String> resMap=new HashMap<String, String>();
    	
    	try {
    		    // fromObject accepts a JSON string, a map or a bean. Each value is stored through
    		    // toString, so nested objects and arrays become their JSON text. If conversion
    		    // fails partway, the entries gathered so far are returned.
    		    JSONObject jsonObject1=JSONObject.fromObject(jsonObject);
    			Iterator<String> keys=jsonObject1.keys();
    			while(keys.hasNext()){
    			     String key=keys.next();
    			     String value=jsonObject1.get(key).toString();
    			     resMap.put(key, value);
    			}
		  } catch (Exception e) {
		  	e.printStackTrace();
		  }
    	
    	return resMap;
    }
    /**
     * 根据JSONArray转换List<Map<String,String>>
     * @param jsonArrayObj
     * @return
     */
    public static List<Map> jsonArrayParseListMap(Object jsonArrayObj){
    	  List<Map> resList=new ArrayList<Map>();
    	try {
    		JSONArray jsonArray=JSONArray.fromObject(jsonArrayObj);
    		for (int i = 0; i < jsonArray.size(); i++) {
    			// The try surrounds the whole loop, so an element that cannot become an object
    			// stops it, and the list keeps only the earlier elements.
    			JSONObject jsonObject=JSONObject.fromObject(jsonArray.get(i));
    			Map<String, String> cMap=jsonObjectParseMap(jsonObject);
    			resList.add(cMap);
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return resList;
    }
}
