/*
 * Fills a fixed list of DeviceModelBean entries once, in a static initializer, and then serves it
 * either as a full copy or as one randomly picked entry. The list is written only during class
 * initialization and never changed afterwards by the code here, so both readers see the same
 * contents in the order the entries were added. getAllDeviceModels hands out a new list each time,
 * while getRandomDeviceModel reads the shared list directly.
 */
package com.landalix.appbasic.utils;

import com.landalix.appbasic.bean.DeviceModelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 手机型号常量类（静态数据源）
 */
public class DeviceModelConstants {

    /**
     * Shared by both readers. Because it is filled entirely inside the static block, any read
     * after class initialization sees every entry.
     */
    private static final List<DeviceModelBean> DEVICE_MODEL_LIST = new ArrayList<>();

    static {


        // 三星
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Samsung", "Galaxy S25", "三星电子"));
        // Each entry passes three strings. Within a group the first and third arguments repeat and
        // only the second changes.
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Samsung", "Galaxy S25 Ultra", "三星电子"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Samsung", "Galaxy Z Fold7", "三星电子"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Samsung", "Galaxy Z Flip7", "三星电子"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Samsung", "Galaxy A56 5G", "三星电子"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Samsung", "Galaxy A36 5G", "三星电子"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Samsung", "Galaxy M56 5G", "三星电子"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Samsung", "Galaxy F56 5G", "三星电子"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Samsung", "Galaxy W26", "三星电子"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Samsung", "Galaxy XCover 7 Pro", "三星电子"));

        // 华为
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Huawei", "Pura 70 Ultra", "华为"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Huawei", "Pura 70 Pro", "华为"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Huawei", "Mate 70", "华为"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Huawei", "Mate 70 Pro", "华为"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Huawei", "Mate 70 RS Porsche Design", "华为"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Huawei", "Mate XT Ultimate Design", "华为"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Huawei", "nova 12 Pro", "华为"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Huawei", "nova 12 Ultra", "华为"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Huawei", "Enjoy 70X", "华为"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Huawei", "Mate X7", "华为"));

        // 小米
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Xiaomi", "Xiaomi 17", "小米"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Xiaomi", "Xiaomi 17 Pro", "小米"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Xiaomi", "Xiaomi 17 Ultra", "小米"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Xiaomi", "Xiaomi Civi 4 Pro", "小米"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Xiaomi", "Xiaomi Mix Fold 4", "小米"));
        // From here the first argument changes while the third stays as in the entries above, so
        // entries with different first values can share a third value.
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Redmi", "Redmi K90", "小米"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Redmi", "Redmi K90 Pro", "小米"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Redmi", "Redmi Note 14 Pro", "小米"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Redmi", "Redmi Note 14 Pro+", "小米"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Redmi", "Redmi 14C", "小米"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Redmi", "Redmi A3", "小米"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Redmi", "Redmi Turbo 4", "小米"));

        // 荣耀
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Honor", "Honor 500", "荣耀"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Honor", "Honor 500 Pro", "荣耀"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Honor", "Honor Magic8", "荣耀"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Honor", "Honor Magic8 Pro", "荣耀"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Honor", "Honor Magic V Flip2", "荣耀"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Honor", "Honor Magic V5", "荣耀"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Honor", "Honor X9b", "荣耀"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Honor", "Honor Play 9T", "荣耀"));

        // OPPO
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OPPO", "OPPO Find X9", "OPPO"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OPPO", "OPPO Find X9 Pro", "OPPO"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OPPO", "OPPO Reno14 5G", "OPPO"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OPPO", "OPPO Reno14 Pro 5G", "OPPO"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OPPO", "OPPO A5 Pro 5G", "OPPO"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OPPO", "OPPO K12 5G", "OPPO"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OPPO", "OPPO Find N3", "OPPO"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OPPO", "OPPO Find N3 Flip", "OPPO"));

        // 一加
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OnePlus", "OnePlus 15", "一加"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OnePlus", "OnePlus 15 Pro", "一加"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OnePlus", "OnePlus Ace 6", "一加"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OnePlus", "OnePlus Ace 6 Pro", "一加"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OnePlus", "OnePlus Nord CE 4", "一加"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("OnePlus", "OnePlus Nord N30", "一加"));

        // realme
        DEVICE_MODEL_LIST.add(new DeviceModelBean("realme", "realme GT8", "真我"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("realme", "realme GT8 Pro", "真我"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("realme", "realme GT Neo7", "真我"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("realme", "realme 15", "真我"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("realme", "realme 15 Pro", "真我"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("realme", "realme V50", "真我"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("realme", "realme Narzo 70", "真我"));

        // vivo / iQOO
        DEVICE_MODEL_LIST.add(new DeviceModelBean("vivo", "vivo X100 Pro", "vivo"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("vivo", "vivo X100", "vivo"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("vivo", "vivo X Fold3 Pro", "vivo"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("vivo", "vivo S19", "vivo"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("vivo", "vivo S19 Pro", "vivo"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("vivo", "vivo Y36", "vivo"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("vivo", "vivo Y38", "vivo"));
        // Same pattern as above: a new first argument, with the third argument kept from the
        // preceding entries.
        DEVICE_MODEL_LIST.add(new DeviceModelBean("iQOO", "iQOO 13", "vivo"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("iQOO", "iQOO 13 Pro", "vivo"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("iQOO", "iQOO Neo9", "vivo"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("iQOO", "iQOO Neo9 Pro", "vivo"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("iQOO", "iQOO Z9", "vivo"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("iQOO", "iQOO Z9x", "vivo"));

        // 摩托罗拉
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Moto", "Moto Edge 50 Ultra", "联想"));
        // In this group, and in several below, the third argument is not the same text as the
        // first.
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Moto", "Moto Razr 50 Ultra", "联想"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Moto", "Moto G24 Power", "联想"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Moto", "Moto G85 5G", "联想"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Moto", "Moto Razr 60", "联想"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Moto", "Moto Edge 60", "联想"));

        // 索尼
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Sony", "Xperia 1 VI", "索尼移动"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Sony", "Xperia 5 VI", "索尼移动"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Sony", "Xperia 10 VI", "索尼移动"));

        // 谷歌
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Google", "Pixel 9", "谷歌"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Google", "Pixel 9 Pro", "谷歌"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Google", "Pixel 9 Pro XL", "谷歌"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Google", "Pixel 9a", "谷歌"));

        // 诺基亚
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Nokia", "Nokia G60 5G", "HMD Global"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Nokia", "Nokia X30 5G", "HMD Global"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Nokia", "Nokia C32", "HMD Global"));

        // 传音控股
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Tecno", "Tecno Camon 30", "传音"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Tecno", "Tecno Pova 6", "传音"));
        // Three different first values in this group all share one third value.
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Infinix", "Infinix Zero 40", "传音"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Infinix", "Infinix Hot 40", "传音"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Itel", "Itel S23+", "传音"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Itel", "Itel P55", "传音"));

        // 魅族
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Meizu", "Meizu 21 Pro", "魅族"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Meizu", "Meizu 21 Note", "魅族"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Meizu", "Meizu 20 Youth Edition", "魅族"));

        // 中兴
        DEVICE_MODEL_LIST.add(new DeviceModelBean("ZTE", "ZTE Axon 60 Ultra", "中兴"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("ZTE", "ZTE Blade V60", "中兴"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("ZTE", "ZTE Voyage 60 Plus", "中兴"));

        // 华硕
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Asus", "Asus Zenfone 11 Ultra", "华硕"));
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Asus", "Asus ROG Phone 8", "华硕"));

        // 黑莓
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Blackberry", "BlackBerry Key3", "黑莓"));

        // 飞利浦
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Philips", "Philips S610", "飞利浦"));

        // LG
        DEVICE_MODEL_LIST.add(new DeviceModelBean("LG", "LG Velvet 3", "LG 电子"));

        // 夏普
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Sharp", "Sharp Aquos R8", "夏普"));

        // Nothing
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Nothing", "Nothing Phone (3)", "Nothing"));
        // Last entry. Insertion order is list order, so getAllDeviceModels returns the groups
        // exactly as written above.
        DEVICE_MODEL_LIST.add(new DeviceModelBean("Nothing", "Nothing Phone (3) Pro", "Nothing"));

    }

    /**
     * 获取所有手机型号（静态源）
     */
    public static List<DeviceModelBean> getAllDeviceModels() {
        // A new ArrayList on every call means adding to or removing from the result leaves
        // DEVICE_MODEL_LIST untouched. The bean objects themselves are the same references as in
        // the shared list.
        return new ArrayList<>(DEVICE_MODEL_LIST);
    }

    /**
     * 从静态源中随机获取一个手机型号
     */
    public static DeviceModelBean getRandomDeviceModel() {
        // Callers must handle a null result, which is returned only when the list is empty.
        List<DeviceModelBean> list = DEVICE_MODEL_LIST;
        if (list.isEmpty()) return null;
        // A fresh Random is created per call. nextInt(n) yields 0 to n-1 for a list of size n, so
        // every index can be picked.
        return list.get(new Random().nextInt(list.size()));
    }


}
