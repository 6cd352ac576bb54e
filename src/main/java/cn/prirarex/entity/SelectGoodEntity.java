/*
 * One choosable service in the order grid. Its number, name and unit price are fixed by the
 * constructor, while the selected flag and count change as the user picks; SelectGridAdapter reads
 * the flag and the number to choose the icon.
 */
package cn.prirarex.entity;

import java.io.Serializable;

/**
 * 功能介绍: 可选服务实体类
 */
public class SelectGoodEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**服务编号 (OrderActivity.selectImg 的下标)*/
    private int no;
    private String goodName;
    private boolean selected;
    /**
     * Starts at whatever the constructor was given and changes only through setCount.
     */
    private int count;
    /**单价*/
    private double price;

    public SelectGoodEntity(int no, String goodName, boolean selected, int count, double price) {
        this.no = no;
        this.goodName = goodName;
        this.selected = selected;
        this.count = count;
        this.price = price;
    }

    public int getNo() {
        return no;
    }

    public String getGoodName() {
        return goodName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }
}
