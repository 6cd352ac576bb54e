package cn.prirarex.entity;

/**
 * 功能介绍: 广告图片实体类
 */
public class PictureEntity {
}
