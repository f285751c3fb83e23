/*
 * A plain holder of string fields that stands for one row of whichever local table filled it. It
 * has only the default constructor, so every field starts null and stays null until its setter
 * runs. No setter checks, trims or converts its argument, and each getter hands back exactly the
 * last value set. Because fields from different tables share the one class, a reader must know
 * which table a row came from and call only that table's getters. equals and hashCode are not
 * overridden, so two rows holding the same values still compare as different objects.
 */
package com.api.optus.Utilities;

/**
 * One row of any local table, as DBConnect.Get_Records fills it. Each table sets only its own
 * fields; the rest stay null.
 */
public class Pojo {
    /**
     * Every field is a String, numeric-looking ones included, so any value arrives as text, and
     * arithmetic or ordering needs the caller to parse it first.
     */
    private String brand_id;
    private String cid;
    private String brand_bname;
    private String brand_bimage;
    private String brand_have_child;
    private String cname;
    private String cimage;
    private String sid;
    private String sname;
    private String sshortcode;
    private String simage;
    private String pid;
    private String pcode;
    private String pname;
    private String pimage;
    private String p_sdetail;
    private String p_detail;
    private String p_price;
    private String p_stock;
    private String p_fav;
    private String catelog_id;
    private String catelog_name;
    private String catelog_file;
    private String proj_id;
    private String proj_name;
    private String proj_img;
    private String st_id;
    private String st_name;
    private String ct_id;
    private String ct_name;
    private String b_id;
    private String b_name;
    private String b_address;
    private String b_number;
    private String b_cpname;
    private String b_email;
    private String b_weburl;
    private String b_state;
    private String n_id;
    private String n_title;
    private String n_img;
    private String n_date;
    private String n_content;
    private String n_other_image;
    private String sl_id;
    private String sl_title;
    private String sl_img;
    private String sl_status;
    private String bl_id;
    private String bl_title;
    private String bl_sdesc;
    private String bl_ldesc;
    private String g_id;
    private String g_img;
    private String g_status;
    private String message;
    private String app_name;
    private String datetime;
    private String version;
    private String verCode;
    private String brand;
    private String device;
    private String model;
    private String product;
    private String sdk;
    private String release;
    private String incremental;
    private String module;
    private String a_id;
    private String a_content;
    private String a_img;

    /**
     * Returns null, not an empty string, for a row whose table does not set this field; string
     * concatenation would then produce the text "null".
     */
    public String getBrand_id() {
        return brand_id;
    }

    /**
     * Keeps the reference as given: passing null clears the field, and a second call simply
     * replaces the first value.
     */
    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    /**
     * Like every getter here it has no side effect, so it can be called repeatedly and in any
     * order with the others.
     */
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBrand_bname() {
        return brand_bname;
    }

    public void setBrand_bname(String brand_bname) {
        this.brand_bname = brand_bname;
    }

    public String getBrand_bimage() {
        return brand_bimage;
    }

    public void setBrand_bimage(String brand_bimage) {
        this.brand_bimage = brand_bimage;
    }

    public void setBrand_have_child(String brand_have_child) {
        this.brand_have_child = brand_have_child;
    }

    /**
     * Null for rows from other tables, so calling a String method such as toUpperCase on the
     * result without a check throws NullPointerException.
     */
    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCimage() {
        return cimage;
    }

    public void setCimage(String cimage) {
        this.cimage = cimage;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSshortcode() {
        return sshortcode;
    }

    public void setSshortcode(String sshortcode) {
        this.sshortcode = sshortcode;
    }

    public String getSimage() {
        return simage;
    }

    /**
     * The object is mutable and passed by reference, so a value set through one holder of this row
     * is seen by every other holder of the same row.
     */
    public void setSimage(String simage) {
        this.simage = simage;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPimage() {
        return pimage;
    }

    public void setPimage(String pimage) {
        this.pimage = pimage;
    }

    public String getP_sdetail() {
        return p_sdetail;
    }

    public void setP_sdetail(String p_sdetail) {
        this.p_sdetail = p_sdetail;
    }

    public void setP_detail(String p_detail) {
        this.p_detail = p_detail;
    }

    /**
     * Nothing here checks that the text is a number. A reader that converts it must allow for null
     * and for text that does not parse.
     */
    public void setP_price(String p_price) {
        this.p_price = p_price;
    }

    public void setP_stock(String p_stock) {
        this.p_stock = p_stock;
    }

    public void setP_fav(String p_fav) {
        this.p_fav = p_fav;
    }

    public void setCatelog_id(String catelog_id) {
        this.catelog_id = catelog_id;
    }

    /**
     * Returned in the case it was stored in. The catalogue card test stores "Price List" and sees
     * "PRICE LIST", so the upper-casing happens in the view code, not here.
     */
    public String getCatelog_name() {
        return catelog_name;
    }

    public void setCatelog_name(String catelog_name) {
        this.catelog_name = catelog_name;
    }

    /**
     * May be null for a row stored without a value here, so code that shows it must handle null
     * itself instead of expecting an empty string.
     */
    public String getCatelog_file() {
        return catelog_file;
    }

    public void setCatelog_file(String catelog_file) {
        this.catelog_file = catelog_file;
    }

    public void setProj_id(String proj_id) {
        this.proj_id = proj_id;
    }

    public String getProj_name() {
        return proj_name;
    }

    public void setProj_name(String proj_name) {
        this.proj_name = proj_name;
    }

    public String getProj_img() {
        return proj_img;
    }

    public void setProj_img(String proj_img) {
        this.proj_img = proj_img;
    }

    public void setSt_id(String st_id) {
        this.st_id = st_id;
    }

    public String getSt_name() {
        return st_name;
    }

    public void setSt_name(String st_name) {
        this.st_name = st_name;
    }

    /**
     * Compare ids with equals, not ==. Two equal strings built separately are usually different
     * objects, so == can be false even when both read "5".
     */
    public String getCt_id() {
        return ct_id;
    }

    public void setCt_id(String ct_id) {
        this.ct_id = ct_id;
    }

    public String getCt_name() {
        return ct_name;
    }

    public void setCt_name(String ct_name) {
        this.ct_name = ct_name;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getB_address() {
        return b_address;
    }

    public void setB_address(String b_address) {
        this.b_address = b_address;
    }

    /**
     * Kept as the exact text stored, so leading zeros and spaces survive; converting it to a
     * number would drop them, with "0123" becoming 123.
     */
    public String getB_number() {
        return b_number;
    }

    public void setB_number(String b_number) {
        this.b_number = b_number;
    }

    public String getB_cpname() {
        return b_cpname;
    }

    public void setB_cpname(String b_cpname) {
        this.b_cpname = b_cpname;
    }

    public String getB_email() {
        return b_email;
    }

    public void setB_email(String b_email) {
        this.b_email = b_email;
    }

    public String getB_weburl() {
        return b_weburl;
    }

    public void setB_weburl(String b_weburl) {
        this.b_weburl = b_weburl;
    }

    public void setB_state(String b_state) {
        this.b_state = b_state;
    }

    public String getN_id() {
        return n_id;
    }

    public void setN_id(String n_id) {
        this.n_id = n_id;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public String getN_img() {
        return n_img;
    }

    public void setN_img(String n_img) {
        this.n_img = n_img;
    }

    public void setN_date(String n_date) {
        this.n_date = n_date;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    /**
     * Independent of n_img: setting one never changes the other, and either may be null while the
     * other is set.
     */
    public String getN_other_image() {
        return n_other_image;
    }

    public void setN_other_image(String n_other_image) {
        this.n_other_image = n_other_image;
    }

    public void setSl_id(String sl_id) {
        this.sl_id = sl_id;
    }

    public void setSl_title(String sl_title) {
        this.sl_title = sl_title;
    }

    public String getSl_img() {
        return sl_img;
    }

    public void setSl_img(String sl_img) {
        this.sl_img = sl_img;
    }

    public void setSl_status(String sl_status) {
        this.sl_status = sl_status;
    }

    public String getBl_id() {
        return bl_id;
    }

    public void setBl_id(String bl_id) {
        this.bl_id = bl_id;
    }

    public String getBl_title() {
        return bl_title;
    }

    public void setBl_title(String bl_title) {
        this.bl_title = bl_title;
    }

    public String getBl_sdesc() {
        return bl_sdesc;
    }

    public void setBl_sdesc(String bl_sdesc) {
        this.bl_sdesc = bl_sdesc;
    }

    public String getBl_ldesc() {
        return bl_ldesc;
    }

    public void setBl_ldesc(String bl_ldesc) {
        this.bl_ldesc = bl_ldesc;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getG_img() {
        return g_img;
    }

    public void setG_img(String g_img) {
        this.g_img = g_img;
    }

    public void setG_status(String g_status) {
        this.g_status = g_status;
    }

    /**
     * Has no default, so a message that was never set reads as null.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    /**
     * Stored in whatever format the setter received, with no parsing or normalising. Comparing two
     * values as strings orders them by time only if both use one fixed-width format.
     */
    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Held as text, so comparing "9" with "10" as strings puts "10" first; a numeric check needs
     * Integer.parseInt on a non-null value.
     */
    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public String getIncremental() {
        return incremental;
    }

    public void setIncremental(String incremental) {
        this.incremental = incremental;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getA_content() {
        return a_content;
    }

    public void setA_content(String a_content) {
        this.a_content = a_content;
    }

    /**
     * Returns the field directly, like every getter in the class, with no fallback image or
     * default text.
     */
    public String getA_img() {
        return a_img;
    }

    public void setA_img(String a_img) {
        this.a_img = a_img;
    }
}
