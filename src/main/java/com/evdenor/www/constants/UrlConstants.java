/*
 * Holds the fixed server addresses and result codes used for catalog requests. Each address is
 * IPURL joined to a path. Most paths come in pairs, one under /json/ and one under /jsonen/, and
 * the constant whose name ends in 1 holds the /jsonen/ form. The update query has only the /json/
 * form. The int codes at the end are kept apart from the addresses and tell how a request ended.
 */
package com.evdenor.www.constants;

/**
 * Only static final members, so no instance is needed. Each String is built from constants, so the
 * compiler folds every address into one literal and inlines it into the classes that read it.
 * Among the int codes, 0, 1 and 3 are taken and 2 is not.
 */
public class UrlConstants {

    /**
     * Plain http on port 8080 with no trailing slash, since every path added below begins with
     * '/'. After changing it, recompile every class that reads these constants, as each holds the
     * inlined old value.
     */
    public static final String IPURL = "http://catalog.vendor.example:8080";
    /**
     * 根据申号查询机械信息
     */
    public static final String MACHINESEARCH = IPURL + "/json/jsonMechanicsList.shtml";
    /**
     * 根据申号查询机械信息-英文版
     */
    public static final String MACHINESEARCH1 = IPURL + "/jsonen/jsonMechanicsList.shtml";

    /**
     * 查询分类的产品信息
     */
    public static final String MACHINESEARCHCLASSIFY = IPURL + "/json/jsonProductSortByItemCodeList.shtml";
    /**
     * 查询分类的产品信息-英文版
     */
    public static final String MACHINESEARCHCLASSIFY1 = IPURL + "/jsonen/jsonProductSortByItemCodeList.shtml";

    /**
     * 查询配件机型列表
     */
    public static final String MOUNTINGURL = IPURL + "/json/jsonProductSortList.shtml";
    /**
     * 查询配件机型列表-英文版
     */
    public static final String MOUNTINGURL1 = IPURL + "/jsonen/jsonProductSortList.shtml";

    /**
     * 查询配件机型下的所有配件列表
     */
    public static final String MOUNTINGURLDETAIL = IPURL + "/json/jsonProductBySortIdList.shtml";
    /**
     * 查询配件机型下的所有配件列表-英文版
     */
    public static final String MOUNTINGURLDETAIL1 = IPURL + "/jsonen/jsonProductBySortIdList.shtml";
    /**
     * 查询配件机型下的所有机型列表
     */
    public static final String MOUNTINGURLDETAILBYMODEL = IPURL + "/json/jsonProductByModelIdList.shtml";
    /**
     * 查询配件机型下的所有机型列表-英文版
     */
    public static final String MOUNTINGURLDETAILBYMODEL1 = IPURL + "/jsonen/jsonProductByModelIdList.shtml";

    /**
     * 查询配件机型下的所有机型列表
     */
    public static final String MOUNTINGPRODUCTURL = IPURL + "/json/jsonProductByModelIdList.shtml";

    /**
     * 根据机型id查询到的所有机型列表 点击查看产品
     */
    public static final String MOUNTINGPRODUCTURLDETAIL = IPURL + "/json/jsonProductBjView.shtml";
    /**
     * 根据机型id查询到的所有机型列表 点击查看产品-英文版
     */
    public static final String MOUNTINGPRODUCTURLDETAIL1 = IPURL + "/jsonen/jsonProductBjView.shtml";

    /**
     * 查看单个配件详情
     */
    public static final String SINGLEPRODUCTDETAIL = IPURL + "/json/jsonProductView.shtml";
    /**
     * 查看单个配件详情-英文版
     */
    public static final String SINGLEPRODUCTDETAIL1 = IPURL + "/jsonen/jsonProductView.shtml";

    /**
     * 获取所有配件分类
     */
    public static final String SEARCHLISTURL = IPURL + "/json/jsonSeacherProductSort.shtml";
    /**
     * 获取所有配件分类-英文版
     */
    public static final String SEARCHLISTURL1 = IPURL + "/jsonen/jsonSeacherProductSort.shtml";
    /**
     * 根据配件查询机型列表
     */
    public static final String SEARCHMACHINEURL = IPURL + "/json/jsonSeachProductByModelIdList.shtml";
    /**
     * 根据配件查询机型列表-英文版
     */
    public static final String SEARCHMACHINEURL1 = IPURL + "/jsonen/jsonSeachProductByModelIdList.shtml";
    /**
     * 根据机型查询配件列表
     */
    public static final String SEARCHPARTSURL = IPURL + "/json/jsonSeachProductBySortIdList.shtml";
    /**
     * 根据机型查询配件列表-英文版
     */
    public static final String SEARCHPARTSURL1 = IPURL + "/jsonen/jsonSeachProductBySortIdList.shtml";

    /**
     * 查询更新
     */
    public static final String UPDATE = IPURL + "/json/queryVersion.shtml";


    /**
     * 网络异常
     */
    public static final int NETEXCEPTION = 0;
    /**
     * 请求成功
     */
    public static final int NETSUCCESS = 1;
    /**
     * 没有子类数据
     */

    public static final int NOCHILDDATA = 3;

}
