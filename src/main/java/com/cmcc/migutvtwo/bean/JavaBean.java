/*
 * Groups a set of request fields (app, channel, user, token, price, count and three flags) with
 * nested static classes for goods, legacy, delivery, service and bid data, all as mutable value
 * objects. Every method in the top class and its nested classes is a bare getter or setter with no
 * validation, defaulting or copying. Object and list references passed in are therefore shared
 * with whoever built them. The top class and each nested class implement Serializable, so an
 * instance graph can go through Java serialization as long as every referenced object, including
 * the List put in bids, is itself serializable.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from the
 * class shape. Adding, removing or renaming a field then makes earlier serialized forms
 * unreadable.
 */
public class JavaBean implements Serializable
{

	private String appName;
	private boolean autoSubscription;
	private String channelId;
	/**
	 * Held as an int, unlike DataEntity.count further down, which is a String; nothing converts
	 * between the two.
	 */
	private int count;
	private GoodsInfoEntity goodsInfo;
	private LegacyInfoEntity legacyInfo;
	private MainDeliveryItemEntity mainDeliveryItem;
	private boolean needDeliver;
	private boolean prolongAuthSupport;
	/**
	 * An int, while a bid amount is a double, so any code relating them has to cast or round
	 * explicitly; nothing here does so.
	 */
	private int salesPrice;
	private ServiceInfoEntity serviceInfo;
	private String site;
	private String userId;
	private String userToken;
	/**
	 * Stays null until setBids is called; the list is kept by reference, so later additions to the
	 * caller's list are visible through getBids.
	 */
	private List<BidsEntity> bids;

	public String getAppName()
	{
		return appName;
	}

	public List<BidsEntity> getBids()
	{
		return bids;
	}

	public String getChannelId()
	{
		return channelId;
	}

	public int getCount()
	{
		return count;
	}

	public GoodsInfoEntity getGoodsInfo()
	{
		return goodsInfo;
	}

	public LegacyInfoEntity getLegacyInfo()
	{
		return legacyInfo;
	}

	public MainDeliveryItemEntity getMainDeliveryItem()
	{
		return mainDeliveryItem;
	}

	public int getSalesPrice()
	{
		return salesPrice;
	}

	public ServiceInfoEntity getServiceInfo()
	{
		return serviceInfo;
	}

	public String getSite()
	{
		return site;
	}

	public String getUserId()
	{
		return userId;
	}

	public String getUserToken()
	{
		return userToken;
	}

	public boolean isAutoSubscription()
	{
		return autoSubscription;
	}

	public boolean isNeedDeliver()
	{
		return needDeliver;
	}

	public boolean isProlongAuthSupport()
	{
		return prolongAuthSupport;
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}

	public void setAutoSubscription(boolean autoSubscription)
	{
		this.autoSubscription = autoSubscription;
	}

	public void setBids(List<BidsEntity> bids)
	{
		this.bids = bids;
	}

	public void setChannelId(String channelId)
	{
		this.channelId = channelId;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setGoodsInfo(GoodsInfoEntity goodsInfo)
	{
		this.goodsInfo = goodsInfo;
	}

	public void setLegacyInfo(LegacyInfoEntity legacyInfo)
	{
		this.legacyInfo = legacyInfo;
	}

	public void setMainDeliveryItem(MainDeliveryItemEntity mainDeliveryItem)
	{
		this.mainDeliveryItem = mainDeliveryItem;
	}

	public void setNeedDeliver(boolean needDeliver)
	{
		this.needDeliver = needDeliver;
	}

	public void setProlongAuthSupport(boolean prolongAuthSupport)
	{
		this.prolongAuthSupport = prolongAuthSupport;
	}

	public void setSalesPrice(int salesPrice)
	{
		this.salesPrice = salesPrice;
	}

	public void setServiceInfo(ServiceInfoEntity serviceInfo)
	{
		this.serviceInfo = serviceInfo;
	}

	public void setSite(String site)
	{
		this.site = site;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public void setUserToken(String userToken)
	{
		this.userToken = userToken;
	}

	/**
	 * One bid entry: an amount, a payment code and an ExtInfoEntity that stays null until
	 * setExtInfo is called.
	 */
	public static class BidsEntity  implements Serializable{

		/**
		 * Stored as a double, so decimal amounts are held as binary floating point and may not be
		 * exact, e.g. 0.1 + 0.2 gives 0.30000000000000004.
		 */
		private double amount;
		private ExtInfoEntity extInfo;
		private String paymentCode;

		public double getAmount()
		{
			return amount;
		}

		public ExtInfoEntity getExtInfo()
		{
			return extInfo;
		}

		public String getPaymentCode()
		{
			return paymentCode;
		}

		public void setAmount(double amount)
		{
			this.amount = amount;
		}

		public void setExtInfo(ExtInfoEntity extInfo)
		{
			this.extInfo = extInfo;
		}

		public void setPaymentCode(String paymentCode)
		{
			this.paymentCode = paymentCode;
		}

		/**
		 * Extra bid details; its appName is a separate field from the top-level appName, and
		 * nothing keeps the two in step.
		 */
		public static class ExtInfoEntity  implements Serializable{

			private String appName;
			private String cpCode;
			private String operCode;
			private String operType;
			private String productId;
			/**
			 * The field itself carries the "is" prefix, so the accessors are isWebSDK and
			 * setWebSDK rather than getIsWebSDK.
			 */
			private boolean isWebSDK;

			private String weixinAppId;

			public String getAppName()
			{
				return appName;
			}

			public String getCpCode()
			{
				return cpCode;
			}

			public String getOperCode()
			{
				return operCode;
			}

			public String getOperType()
			{
				return operType;
			}

			public String getProductId()
			{
				return productId;
			}

			public String getWeixinAppId() {
				return weixinAppId;
			}

			public boolean isWebSDK()
			{
				return isWebSDK;
			}

			public void setAppName(String appName)
			{
				this.appName = appName;
			}

			public void setCpCode(String cpCode)
			{
				this.cpCode = cpCode;
			}

			public void setOperCode(String operCode)
			{
				this.operCode = operCode;
			}

			public void setOperType(String operType)
			{
				this.operType = operType;
			}

			public void setProductId(String productId)
			{
				this.productId = productId;
			}

			public void setWebSDK(boolean webSDK)
			{
				// The parameter is named webSDK, so the bare name isWebSDK already refers to the
				// field and no "this." is needed.
				isWebSDK = webSDK;
			}

			public void setWeixinAppId(String weixinAppId) {
				this.weixinAppId = weixinAppId;
			}
		}
	}

	/**
	 * An id and a type string plus a PropertiesEntity that stays null until setProperties runs.
	 */
	public static class GoodsInfoEntity  implements Serializable{
		private String id;
		private PropertiesEntity properties;
		private String type;

		public String getId()
		{
			return id;
		}

		public PropertiesEntity getProperties()
		{
			return properties;
		}

		public String getType()
		{
			return type;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public void setProperties(PropertiesEntity properties)
		{
			this.properties = properties;
		}

		public void setType(String type)
		{
			this.type = type;
		}

		/**
		 * contentID and productID keep an upper-case "ID", so their accessors are getContentID and
		 * getProductID.
		 */
		public static class PropertiesEntity  implements Serializable{

			private String contentID;
			private String productID;
			private String productName;

			public String getContentID()
			{
				return contentID;
			}

			public String getProductID()
			{
				return productID;
			}

			public String getProductName()
			{
				return productName;
			}

			public void setContentID(String contentID)
			{
				this.contentID = contentID;
			}

			public void setProductID(String productID)
			{
				this.productID = productID;
			}

			public void setProductName(String productName)
			{
				this.productName = productName;
			}
		}
	}

	/**
	 * Wraps a single usernum string, null until setUsernum is called.
	 */
	public static class LegacyInfoEntity  implements Serializable{

		private String usernum;

		public String getUsernum()
		{
			return usernum;
		}

		public void setUsernum(String usernum)
		{
			this.usernum = usernum;
		}
	}

	/**
	 * Name, desc and handler strings plus nested authorization and data objects, both null until
	 * their setters run.
	 */
	public static class MainDeliveryItemEntity  implements Serializable{

		private AuthorizationEntity authorization;
		private DataEntity data;
		private String desc;
		private String handler;
		private String name;

		public AuthorizationEntity getAuthorization()
		{
			return authorization;
		}

		public DataEntity getData()
		{
			return data;
		}

		public String getDesc()
		{
			return desc;
		}

		public String getHandler()
		{
			return handler;
		}

		public String getName()
		{
			return name;
		}

		public void setAuthorization(AuthorizationEntity authorization)
		{
			this.authorization = authorization;
		}

		public void setData(DataEntity data)
		{
			this.data = data;
		}

		public void setDesc(String desc)
		{
			this.desc = desc;
		}

		public void setHandler(String handler)
		{
			this.handler = handler;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		/**
		 * amount, effectOn, expireOn and validTimeSecond are int, so each is limited to
		 * -2147483648 through 2147483647. periodUnit and authType are free strings, with no check
		 * against any set of values.
		 */
		public static class AuthorizationEntity  implements Serializable{

			private int amount;
			private String authType;
			private int effectOn;
			private int expireOn;
			private String periodUnit;
			private int validTimeSecond;

			public int getAmount()
			{
				return amount;
			}

			public String getAuthType()
			{
				return authType;
			}

			public int getEffectOn()
			{
				return effectOn;
			}

			public int getExpireOn()
			{
				return expireOn;
			}

			public String getPeriodUnit()
			{
				return periodUnit;
			}

			public int getValidTimeSecond()
			{
				return validTimeSecond;
			}

			public void setAmount(int amount)
			{
				this.amount = amount;
			}

			public void setAuthType(String authType)
			{
				this.authType = authType;
			}

			public void setEffectOn(int effectOn)
			{
				this.effectOn = effectOn;
			}

			public void setExpireOn(int expireOn)
			{
				this.expireOn = expireOn;
			}

			public void setPeriodUnit(String periodUnit)
			{
				this.periodUnit = periodUnit;
			}

			public void setValidTimeSecond(int validTimeSecond)
			{
				this.validTimeSecond = validTimeSecond;
			}
		}

		/**
		 * Every field here is a String, including count; resource_id and resource_type keep their
		 * underscores in the accessor names, e.g. getResource_id and setResource_type.
		 */
		public static class DataEntity  implements Serializable{

			private String count;
			private String resource_id;
			private String resource_type;
			private String traceId;

			public String getCount()
			{
				return count;
			}

			public String getResource_id()
			{
				return resource_id;
			}

			public String getResource_type()
			{
				return resource_type;
			}

			public String getTraceId()
			{
				return traceId;
			}

			public void setCount(String count)
			{
				this.count = count;
			}

			public void setResource_id(String resource_id)
			{
				this.resource_id = resource_id;
			}

			public void setResource_type(String resource_type)
			{
				this.resource_type = resource_type;
			}

			public void setTraceId(String traceId)
			{
				this.traceId = traceId;
			}
		}
	}

	/**
	 * price is an int separate from the top-level salesPrice; neither is derived from the other.
	 */
	public static class ServiceInfoEntity  implements Serializable{

		private String code;
		private String desc;
		private String name;
		private int price;
		private String salesType;

		public String getCode()
		{
			return code;
		}

		public String getDesc()
		{
			return desc;
		}

		public String getName()
		{
			return name;
		}

		public int getPrice()
		{
			return price;
		}

		public String getSalesType()
		{
			return salesType;
		}

		public void setCode(String code)
		{
			this.code = code;
		}

		public void setDesc(String desc)
		{
			this.desc = desc;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public void setPrice(int price)
		{
			this.price = price;
		}

		public void setSalesType(String salesType)
		{
			this.salesType = salesType;
		}
	}
}
