/*
 * Turns JSON array text into entity objects for categories, models, products, product details,
 * comparisons, search results, machines and update records. Each static method builds an org.json
 * JSONArray from its string, walks it in index order, and copies named fields into a new entity
 * per element with getString. Malformed text or a missing key ends the call with JSONException, so
 * no partial result is returned, except that the list passed into parseMountingProductJson keeps
 * whatever was appended before the failure. Many methods choose between plain keys and keys ending
 * in "En" by the device's default locale language, so each entity carries only one language's
 * text. No state is shared between calls besides the log tag.
 */
package com.evdenor.www.parser;

import android.util.Log;

import com.evdenor.www.entity.MachineObj;
import com.evdenor.www.entity.MountingByProductDetail;
import com.evdenor.www.entity.MountingCompareProductObj;
import com.evdenor.www.entity.MountingModelListObj;
import com.evdenor.www.entity.MountingObj;
import com.evdenor.www.entity.MountingProductObj;
import com.evdenor.www.entity.SingleProductObj;
import com.evdenor.www.entity.UpdateObj;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工厂类 JSON 解析
 */
public class JsonParserFactory {

    /**
     * Tag for android.util.Log, used only in the Chinese branch of parseSingleProductList1.
     */
    private static final String TAG = "JsonParserFactory";

    /*
	 * MountingObj
	 */
    public static List<MountingObj> parseMountingJson(String tempJson) throws JSONException {
        // The raw payload is printed before parsing, so the text shows up even when the parse that
        // follows throws.
        System.out.println("parseMountingJson=" + tempJson);
        List<MountingObj> allMountingList = new ArrayList<MountingObj>();
        JSONArray jsonArray = new JSONArray(tempJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            MountingObj temp = new MountingObj();
            JSONObject tempobj = jsonArray.getJSONObject(i);
            temp.setSortId(tempobj.getString("sortId"));
            // The language is read for each element with Locale.getDefault().getLanguage(), which
            // yields "zh" for both simplified and traditional Chinese locales. "en" reads
            // sortNameEn and does not set sortName here, while "zh" and every other language (e.g.
            // "fr") read sortName.
            String str = Locale.getDefault().getLanguage();
            if ("zh".equals(str)) {
                temp.setSortName(tempobj.getString("sortName"));
            } else if ("en".equals(str)) {
                temp.setSortNameEn(tempobj.getString("sortNameEn"));
            } else {
                temp.setSortName(tempobj.getString("sortName"));
            }
            // These keys are needed in every language, and getString throws JSONException if any
            // one is absent from an element.
            temp.setSortPic(tempobj.getString("sortPic"));
            temp.setSortSmallPic(tempobj.getString("sortSmallPic"));
            temp.setProductCount(tempobj.getString("productCount"));
            allMountingList.add(temp);
        }
        return allMountingList;
    }

    /*
	 * MountingModelListObj
	 */
    public static List<MountingModelListObj> parseMountingModelJson(String tempJson) throws JSONException {
        System.out.println("tempJson=" + tempJson);
        List<MountingModelListObj> allMountingList = new ArrayList<MountingModelListObj>();
        JSONArray jsonArray = new JSONArray(tempJson);
        // Only the first element of the outer array is read, and its productSortList holds the
        // models. An empty outer array makes getJSONObject(0) throw JSONException, and any
        // elements after the first are ignored.
        JSONObject object = jsonArray.getJSONObject(0);
        JSONArray jsonArray2 = object.getJSONArray("productSortList");

        for (int i = 0; i < jsonArray2.length(); i++) {
            MountingModelListObj temp = new MountingModelListObj();
            JSONObject tempobj = jsonArray2.getJSONObject(i);
            temp.setModelId(tempobj.getString("modelId"));
            // Same language rule as parseMountingJson: "en" fills modelNameEn, and any other
            // language fills modelName.
            String str = Locale.getDefault().getLanguage();
            if ("zh".equals(str)) {
                temp.setModelName(tempobj.getString("modelName"));
            } else if ("en".equals(str)) {
                temp.setModelNameEn(tempobj.getString("modelNameEn"));
            } else {
                temp.setModelName(tempobj.getString("modelName"));
            }
            temp.setModelPic(tempobj.getString("modelPic"));
            temp.setModelSmallPic(tempobj.getString("modelSmallPic"));
            temp.setProductCount(tempobj.getString("productCount"));
            allMountingList.add(temp);
        }
        return allMountingList;
    }

    /*
	 * MountingProductObj
	 */
    public static List<MountingProductObj> parseMountingProductJson(String tempJson, List<MountingProductObj> allMountingList) throws JSONException {
        // The caller's list is appended to and returned as the same reference, so repeated calls
        // with one list accumulate entries. A null list throws NullPointerException as soon as
        // productList has an element.
        System.out.println("tempJson=" + tempJson);
        JSONArray jsonArray = new JSONArray(tempJson);
        JSONObject object = jsonArray.getJSONObject(0);
        // totalRows is read once from the first outer element and stamped on every parsed product.
        // For example, totalRows "37" with 10 items in productList gives 10 objects that each hold
        // "37". A missing totalRows throws even when productList is empty.
        String totalRows = object.getString("totalRows");
        JSONArray jsonArray2 = object.getJSONArray("productList");
        System.out.println("jsonArray2" + jsonArray2);
        for (int i = 0; i < jsonArray2.length(); i++) {
            MountingProductObj temp = new MountingProductObj();
            JSONObject tempobj = jsonArray2.getJSONObject(i);
            temp.setProductId(tempobj.getString("productId"));
            // "en" reads itemCodeEn, while "zh" and every other language read itemCode. modelId
            // and productPic below are read in all cases.
            String str = Locale.getDefault().getLanguage();
            if ("zh".equals(str)) {
                temp.setItemCode(tempobj.getString("itemCode"));
            } else if ("en".equals(str)) {
                temp.setItemCodeEn(tempobj.getString("itemCodeEn"));
            } else {
                temp.setItemCode(tempobj.getString("itemCode"));
            }
            temp.setModelId(tempobj.getString("modelId"));
            temp.setProductPic(tempobj.getString("productPic"));
            temp.setTotalRows(totalRows);
            allMountingList.add(temp);
        }
        return allMountingList;
    }

    /*
	 * MountingByProductDetail
	 */
    public static List<MountingByProductDetail> parseMountingByProductDetail(String tempJson) throws JSONException {
        System.out.println("tempJson=" + tempJson);
        List<MountingByProductDetail> allMountingList = new ArrayList<MountingByProductDetail>();
        JSONArray jsonArray = new JSONArray(tempJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObject  = jsonArray.getJSONObject(i);
            MountingByProductDetail temp = new MountingByProductDetail();
            // All seven fields come from plain keys whatever the device language, so this parser
            // needs no En variants in the payload.
            temp.setProductId(jObject.getString("productId"));
            temp.setProductName(jObject.getString("productName"));
            temp.setProductSize(jObject.getString("productSize"));
            temp.setProductDesc(jObject.getString("productDesc"));
            temp.setProductTrait(jObject.getString("productTrait"));
            temp.setProductAdapterModel(jObject.getString("productAdapterModel"));
            temp.setItemCode(jObject.getString("itemCode"));

            allMountingList.add(temp);
        }
        return allMountingList;
    }

    /*
	 * MountingCompareProductObj
	 */
    public static List<MountingCompareProductObj> parseMountingCompareProduct(String tempJson) throws JSONException {
        System.out.println("tempJson=" + tempJson);
        List<MountingCompareProductObj> allMountingList = new ArrayList<MountingCompareProductObj>();
        JSONArray jsonArray = new JSONArray(tempJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObject  = jsonArray.getJSONObject(i);
            MountingCompareProductObj temp = new MountingCompareProductObj();
            // Language-independent counterpart of parseMountingCompareProduct1: it reads plain
            // keys only and adds productSize, which the localized variant never reads.
            temp.setProductId(jObject.getString("productId"));
            temp.setProductName(jObject.getString("productName"));
            temp.setProductSize(jObject.getString("productSize"));
            temp.setProductDesc(jObject.getString("productDesc"));
            temp.setProductAdapterModel(jObject.getString("productAdapterModel"));
            temp.setItemCode(jObject.getString("itemCode"));
            temp.setProductPic(jObject.getString("productPic"));
            allMountingList.add(temp);
        }
        return allMountingList;
    }

    public static List<MountingCompareProductObj> parseMountingCompareProduct1(String tempJson) throws JSONException {
        System.out.println("tempJson=" + tempJson);
        List<MountingCompareProductObj> allMountingList = new ArrayList<MountingCompareProductObj>();
        JSONArray jsonArray = new JSONArray(tempJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObject  = jsonArray.getJSONObject(i);
            MountingCompareProductObj temp = new MountingCompareProductObj();
            temp.setProductId(jObject.getString("productId"));
            // "en" fills the four En fields, and "zh" and every other language fill the four plain
            // ones. productId and productPic are read in all cases, and productSize is not read at
            // all.
            String str = Locale.getDefault().getLanguage();
            if ("zh".equals(str)) {
                temp.setProductName(jObject.getString("productName"));
                temp.setProductDesc(jObject.getString("productDesc"));
                temp.setProductAdapterModel(jObject.getString("productAdapterModel"));
                temp.setItemCode(jObject.getString("itemCode"));
            } else if ("en".equals(str)) {
                temp.setProductNameEn(jObject.getString("productNameEn"));
                temp.setProductDescEn(jObject.getString("productDescEn"));
                temp.setProductAdapterModelEn(jObject.getString("productAdapterModelEn"));
                temp.setItemCodeEn(jObject.getString("itemCodeEn"));
            } else {
                temp.setProductName(jObject.getString("productName"));
                temp.setProductDesc(jObject.getString("productDesc"));
                temp.setProductAdapterModel(jObject.getString("productAdapterModel"));
                temp.setItemCode(jObject.getString("itemCode"));
            }

            temp.setProductPic(jObject.getString("productPic"));
            allMountingList.add(temp);
        }
        return allMountingList;
    }

    /*
	 * SearchProduct
	 */
    public static List<MountingObj> parseSearchProductList(String tempJson) throws JSONException {
        System.out.println("tempJson=" + tempJson);
        List<MountingObj> allMountingList = new ArrayList<MountingObj>();
        JSONArray jsonArray = new JSONArray(tempJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObject  = jsonArray.getJSONObject(i);
            MountingObj temp = new MountingObj();
            temp.setSortId(jObject.getString("sortId"));
            // Each search hit maps onto MountingObj, so sort fields and a product item code share
            // one entity. "en" reads the En pair, and other languages read the plain pair.
            String str = Locale.getDefault().getLanguage();
            if ("zh".equals(str)) {
                temp.setSortName(jObject.getString("sortName"));
                temp.setProductItemCode(jObject.getString("productItemCode"));
            } else if ("en".equals(str)) {
                temp.setSortNameEn(jObject.getString("sortNameEn"));
                temp.setProductItemCodeEn(jObject.getString("productItemCodeEn"));
            } else {
                temp.setSortName(jObject.getString("sortName"));
                temp.setProductItemCode(jObject.getString("productItemCode"));
            }

            temp.setSortPic(jObject.getString("sortPic"));
            temp.setSortSmallPic(jObject.getString("sortSmallPic"));
            temp.setProductCount(jObject.getString("productCount"));
            allMountingList.add(temp);
        }
        return allMountingList;
    }

    /*
	 * SingleProduct
	 */
    public static SingleProductObj parseSingleProductList(String tempJson) throws JSONException {
        System.out.println("tempJson parseSingleProductList=" + tempJson);
        // temp starts as null and is replaced on every element, so the result is the last element
        // of the array. For example, an array of 3 objects returns the one built from index 2, and
        // an empty array returns null.
        SingleProductObj temp = null;
        JSONArray jsonArray = new JSONArray(tempJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObject  = jsonArray.getJSONObject(i);
            temp = new SingleProductObj();
            temp.setSortName(jObject.getString("sortName"));
            temp.setModelName(jObject.getString("modelName"));
            temp.setProductId(jObject.getString("productId"));
            temp.setProductName(jObject.getString("productName"));
            temp.setItemCode(jObject.getString("itemCode"));
            temp.setProductAdapterModel(jObject.getString("productAdapterModel"));
            temp.setProductSize(jObject.getString("productSize"));
            temp.setProductTrait(jObject.getString("productTrait"));
            temp.setProductDesc(jObject.getString("productDesc"));
            temp.setProductPic(jObject.getString("productPic"));
        }
        return temp;
    }

    public static SingleProductObj parseSingleProductList1(String tempJson) throws JSONException {
        System.out.println("tempJson parseSingleProductList=" + tempJson);
        SingleProductObj temp = null;
        JSONArray jsonArray = new JSONArray(tempJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObject  = jsonArray.getJSONObject(i);
            temp = new SingleProductObj();
            // The branches fill separate fields: "en" calls only the En setters, while "zh" and
            // any other language call the plain setters plus setProductStatusCh. productSize is
            // not read in any branch, unlike parseSingleProductList.
            String str = Locale.getDefault().getLanguage();
            if ("zh".equals(str)) {
                temp.setSortName(jObject.getString("sortName"));
                temp.setModelName(jObject.getString("modelName"));
                temp.setProductName(jObject.getString("productName"));
                temp.setItemCode(jObject.getString("itemCode"));
                temp.setProductAdapterModel(jObject.getString("productAdapterModel"));
                temp.setProductTrait(jObject.getString("productTrait"));
                temp.setProductDesc(jObject.getString("productDesc"));
                temp.setProductStatusCh(jObject.getString("productStatusCh"));
                // Logs the Chinese status each time the zh branch runs. Other languages, including
                // the fallback branch that reads the same key, log nothing.
                Log.i(TAG, "HHHHHHHHHHHHHHHHHHHHH" + jObject.getString("productStatusCh"));
            } else if ("en".equals(str)) {
                temp.setSortNameEn(jObject.getString("sortNameEn"));
                temp.setModelNameEn(jObject.getString("modelNameEn"));
                temp.setProductNameEn(jObject.getString("productNameEn"));
                temp.setItemCodeEn(jObject.getString("itemCodeEn"));
                temp.setProductAdapterModelEn(jObject.getString("productAdapterModelEn"));
                temp.setProductDescEn(jObject.getString("productDescEn"));
                temp.setProductTraitEn(jObject.getString("productTraitEn"));
                temp.setProductStatusEn(jObject.getString("productStatusEn"));
            } else {
                temp.setSortName(jObject.getString("sortName"));
                temp.setModelName(jObject.getString("modelName"));
                temp.setProductName(jObject.getString("productName"));
                temp.setItemCode(jObject.getString("itemCode"));
                temp.setProductAdapterModel(jObject.getString("productAdapterModel"));
                temp.setProductTrait(jObject.getString("productTrait"));
                temp.setProductDesc(jObject.getString("productDesc"));
                temp.setProductStatusCh(jObject.getString("productStatusCh"));
            }
            // These are read after the language branch, so identity and picture are set for every
            // language. As in parseSingleProductList, only the last element's object is returned.
            temp.setProductId(jObject.getString("productId"));
            temp.setProductPic(jObject.getString("productPic"));
        }
        return temp;
    }

        /*
	 * MachineObj
	 */
    public static List<MachineObj> parseMechineJson(String tempJson) throws JSONException {
        List<MachineObj> allMountingList = new ArrayList<MachineObj>();
        JSONArray jsonArray = new JSONArray(tempJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            MachineObj temp = new MachineObj();
            JSONObject tempobj = jsonArray.getJSONObject(i);
            temp.setMechanicsId(tempobj.getString("mechanicsId"));
            // "en" reads mechanicsItemcodeEn, and every other language reads mechanicsItemcode.
            // Unlike the mounting parsers, this method prints nothing before parsing.
            String str = Locale.getDefault().getLanguage();
            if ("zh".equals(str)) {
                temp.setMechanicsItemcode(tempobj.getString("mechanicsItemcode"));
            } else if ("en".equals(str)) {
                temp.setMechanicsItemcodeEn(tempobj.getString("mechanicsItemcodeEn"));
            } else {
                temp.setMechanicsItemcode(tempobj.getString("mechanicsItemcode"));
            }
            temp.setMechanicsPic(tempobj.getString("mechanicsPic"));
            temp.setMechanicsSmallPic(tempobj.getString("mechanicsSmallPic"));
            allMountingList.add(temp);
        }
        return allMountingList;
    }

        /*
	 * UpdateObj
	 */
    public static List<UpdateObj> parseUpdateJson(String tempJson) throws JSONException {
        List<UpdateObj> allMountingList = new ArrayList<UpdateObj>();
        JSONArray jsonArray = new JSONArray(tempJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            UpdateObj temp = new UpdateObj();
            JSONObject tempobj = jsonArray.getJSONObject(i);
            // versionCode is stored as the string returned by getString, not as a number. Every
            // element becomes one UpdateObj, kept in array order.
            temp.setVersionCode(tempobj.getString("versionCode"));
            temp.setAppPath(tempobj.getString("appPath"));
            allMountingList.add(temp);
        }
        return allMountingList;
    }
}
