/*
 * Holds the lounge menu page data: a list of banner pictures and a list of lounges, each element
 * type declared here as an inner class. Both lists are stored and returned by reference and read
 * as null until set.
 */
package com.garronix.haohehealth.bean;

import java.util.List;

/**
 * 机场贵宾室菜单数据
 */
public class LoungeMenu {
	private List<BannerPic> bannerPicList;// 轮播图
	private List<Lounge> loungeList;//贵宾室数据

	public List<BannerPic> getBannerPicList() {
		return bannerPicList;
	}

	public void setBannerPicList(List<BannerPic> bannerPicList) {
		this.bannerPicList = bannerPicList;
	}

	public List<Lounge> getLoungeList() {
		return loungeList;
	}

	public void setLoungeList(List<Lounge> loungeList) {
		this.loungeList = loungeList;
	}

	/**
	 * 轮播图实体类
	 */
	public class BannerPic {
		private String imgBannerPic;//轮播图URL

		public String getImgBannerPic() {
			return imgBannerPic;
		}

		public void setImgBannerPic(String imgBannerPic) {
			this.imgBannerPic = imgBannerPic;
		}
	}


	/**
	 * 机场贵宾室实体类
	 */
	public class Lounge {
		private String apCode;//机场三字码
		private String loungeCode;//贵宾室三字码
		private String fd_Name;//贵宾室名称
		private String name;//贵宾室名称 caption
		private String fd_ImgUrl;//贵宾室内部图
		/**
		 * Float score that defaults to 0.0 when no value has been set.
		 */
		private float avgEvaluate; // 平均评分

		public String getApCode() {
			return apCode;
		}

		public void setApCode(String apCode) {
			this.apCode = apCode;
		}

		public String getLoungeCode() {
			return loungeCode;
		}

		public void setLoungeCode(String loungeCode) {
			this.loungeCode = loungeCode;
		}

		public String getFd_Name() {
			return fd_Name;
		}

		public void setFd_Name(String fd_Name) {
			this.fd_Name = fd_Name;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getFd_ImgUrl() {
			return fd_ImgUrl;
		}

		public void setFd_ImgUrl(String fd_ImgUrl) {
			this.fd_ImgUrl = fd_ImgUrl;
		}

		public float getAvgEvaluate() {
			return avgEvaluate;
		}

		public void setAvgEvaluate(float avgEvaluate) {
			this.avgEvaluate = avgEvaluate;
		}
	}
}
