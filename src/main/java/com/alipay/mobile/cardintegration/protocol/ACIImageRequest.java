/*
 * Describes one image load. A Builder collects the URL, identifier, clean tag, target size, AFTS
 * business type, business id and an option map, and build() passes the Builder to the constructor,
 * which copies each value into package-private fields exposed through getters. Nothing is
 * validated, so unset strings stay null and an unset width or height stays 0.
 */
package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class ACIImageRequest {

	String url;
	String identifier; //标识
	String cleanTag;//用于清理
	// 图片缩放尺寸（单位：像素）
	int width;
	int height;

	// AFTS上传时为业务类型
	String aftsBizType;
	String bizId;
	
	Map<String, Object> option;

	/**
	 * Each value is copied over, so later setter calls on the same Builder leave an already built
	 * request unchanged; the option map, however, is shared by reference.
	 */
	public ACIImageRequest(Builder builder) {
		this.url = builder.url;
		this.identifier = builder.identifier;
		this.width = builder.width;
		this.height = builder.height;
		this.aftsBizType = builder.aftsBizType;
		this.bizId = builder.bizId;
		this.option = builder.option;
		this.cleanTag = builder.cleanTag;
	}
	
	public String getAftsBizType() {
		return aftsBizType;
	}

	public String getBizId() {
		return bizId;
	}

	public String getCleanTag() {
		return cleanTag;
	}
	
	public int getHeight() {
		return height;
	}

	public String getIdentifier() {
		return identifier;
	}

	public Map<String, Object> getOption() {
		return option;
	}

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

	@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
	public static final class Builder {
		private String url;
		private String identifier;
		private int width;
		private int height;
		
		//业务类型，AFTS用
		private String aftsBizType;
		private String bizId;
		
		//附加选项
		private Map<String, Object> option;		
		
		private String cleanTag;

		/**
		 * Each call makes a new request from the Builder's current values, so one Builder can
		 * produce several requests.
		 */
		public ACIImageRequest build() {
			return new ACIImageRequest(this);
		}

		public Builder setAftsBizType(String aftsBizType) {
			this.aftsBizType = aftsBizType;
			return this;
		}

		public Builder setBizId(String bizId) {
			this.bizId = bizId;
			return this;
		}

		public Builder setCleanTag(String cleanTag) {
			this.cleanTag = cleanTag;
			return this;
		}

		public Builder setHeight(int height) {
			this.height = height;
			return this;
		}

		public Builder setIdentifier(String identifier) {
			this.identifier = identifier;
			return this;
		}

		public Builder setOption(Map<String, Object> option) {
			this.option = option;
			return this;
		}
		
		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder setWidth(int width) {
			this.width = width;
			return this;
		}
	}
}
