/*
 * Holds the table and column names of a local SQLite database as string constants and builds the
 * CREATE TABLE statement for each table from them. Each statement joins a table name with its
 * column constants and SQL types, so a column name is defined once and can be reused by any code
 * that reads or writes it. Several tables share column names such as cat_id, sub_id, st_id and dt,
 * so their rows can be matched on those columns. Every statement uses IF NOT EXISTS, so running it
 * again leaves an existing table and its columns unchanged.
 */
package com.api.optus.Utilities;

/**
 * Has only static members, so it is used through the class and its instances carry no state.
 */
public class DbFields {

    public static final String TABLE_BRAND = "brand";
    /**
     * The brand key column is named cat_id, the same name that category, subcategory and product
     * rows use, so those tables can be joined to brand on that column.
     */
    public static final String BRAND_ID = "cat_id";
    public static final String BRAND_NAME = "cat_name";
    public static final String BRAND_IMAGE = "image";
    public static final String BRAND_HAVE_CHILD = "sub_status";
    public static final String BRAND_STATUS = "status";
    public static final String BRAND_DT = "dt";

    /**
     * Expands to CREATE TABLE IF NOT EXISTS brand(cat_id INTEGER PRIMARY KEY,cat_name TEXT,image
     * TEXT,sub_status INTEGER,status INTEGER,dt DATETIME). Because cat_id is INTEGER PRIMARY KEY,
     * SQLite uses it as the rowid, so inserting an id that already exists fails unless a conflict
     * clause replaces the row.
     */
    public static final String CREATE_TABLE_BRAND   = "CREATE TABLE IF NOT EXISTS " + TABLE_BRAND + "(" + BRAND_ID + " INTEGER PRIMARY KEY,"
            + BRAND_NAME + " TEXT," + BRAND_IMAGE + " TEXT," + BRAND_HAVE_CHILD + " INTEGER," + BRAND_STATUS + " INTEGER,"
            + BRAND_DT + " DATETIME" + ")";

    public static final String TABLE_CATEGORY = "category";
    /**
     * Holds the owning brand's id under the brand key name cat_id, while the category's own key is
     * sub_id.
     */
    public static final String CAT_BID = "cat_id";
    public static final String CAT_ID = "sub_id";
    public static final String CAT_NAME = "sub_name";
    public static final String CAT_IMAGE = "sub_image";
    public static final String CAT_STATUS = "status";
    public static final String CAT_DT = "dt";

    /**
     * The statement lists sub_id before cat_id even though CAT_BID is declared first; the
     * statement's order, not the constants' order, sets the table layout. No foreign key is
     * declared, so SQLite does not check that cat_id matches a brand row.
     */
    public static final String CREATE_TABLE_CATEGORY   = "CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY + "(" + CAT_ID + " INTEGER PRIMARY KEY,"
            + CAT_BID + " INTEGER," + CAT_NAME + " TEXT," + CAT_IMAGE + " TEXT," + CAT_STATUS + " INTEGER,"
            + CAT_DT + " DATETIME" + ")";

    public static final String TABLE_SUBCATEGORY = "subcategory";
    public static final String SCAT_ID = "ssub_id";
    public static final String SCAT_BID = "cat_id";
    /**
     * sub_cat_id differs from the category key name sub_id, so a join between subcategory and
     * category has to name both columns explicitly.
     */
    public static final String SCAT_CID = "sub_cat_id";
    public static final String SCAT_NAME = "sub_name";
    public static final String SCAT_SHORTCODE = "short_code";
    public static final String SCAT_IMAGE = "sub_image";
    public static final String SCAT_STATUS = "status";
    public static final String SCAT_DT = "dt";
    /**
     * These name the product table's grouping columns cat_id, sub_id and sub_sub_id; the first two
     * equal the brand and category key names held by CAT_BID and CAT_ID.
     */
    public static final String P_BID = "cat_id";
    public static final String P_CID = "sub_id";
    public static final String P_SID = "sub_sub_id";

    /**
     * Produces eight columns keyed on ssub_id, holding the brand id, the category id, name, short
     * code, image, status and dt.
     */
    public static final String CREATE_TABLE_SUBCATEGORY   = "CREATE TABLE IF NOT EXISTS " + TABLE_SUBCATEGORY + "(" + SCAT_ID + " INTEGER PRIMARY KEY,"
            + SCAT_BID + " INTEGER," + SCAT_CID + " INTEGER," + SCAT_NAME + " TEXT," + SCAT_SHORTCODE + " TEXT,"
            + SCAT_IMAGE + " TEXT," + SCAT_STATUS + " INTEGER," + SCAT_DT + " DATETIME" + ")";


    public static final String TABLE_UPDATER = "updater";
    public static final String MODULE = "module";
    public static final String DATE_TIME = "date_time";

    /**
     * The updater table has no primary key or unique constraint, so inserting twice for one module
     * stores two rows; keeping one row per module is up to the code that writes it.
     */
    public static final String CREATE_TABLE_UPDATER = "CREATE TABLE if not exists "
            + TABLE_UPDATER + "(" + MODULE + " TEXT" + ", " + DATE_TIME
            + " DATETIME" + ")";

    /**
     * Private and used only by CREATE_TABLE_EXCEPTION; CATELOG_ID and PROJ_ID hold the same string
     * for their own tables.
     */
    private static final String ID = "id";
    /**
     * These are exception-table columns; BRAND and PRODUCT hold the same strings as TABLE_BRAND
     * and TABLE_PRODUCT, so which one a string means depends only on where it is used.
     */
    public static final String APP_NAME = "app_name";
    public static final String MESSAGE = "message";
    public static final String VERSION_NAME = "version_name";
    public static final String VERSION_CODE = "verCode";
    public static final String BRAND = "brand";
    public static final String DEVICE = "device";
    public static final String MODEL = "model";
    public static final String PRODUCT = "product";
    public static final String SDK = "sdk";
    public static final String RELEASE = "release";
    public static final String INCREMENTAL = "incremental";



    /**
     * Not final, so CREATE_TABLE_EXCEPTION is not a compile-time constant: it is built once during
     * class initialisation from the value held then, and later assignments here do not change it.
     */
    public static String TABLE_EXCEPTION = "exception";

    /**
     * Only this table uses AUTOINCREMENT, so an insert may omit id and SQLite assigns increasing
     * ids without reusing those of deleted rows. Every other column, date_time included, is TEXT.
     */
    public static final String CREATE_TABLE_EXCEPTION = "CREATE TABLE IF NOT EXISTS "
            + TABLE_EXCEPTION
            + " ("
            + ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT,  "
            + APP_NAME
            + " TEXT,"
            + DATE_TIME + " TEXT, " + MESSAGE + " TEXT, " + DbFields.VERSION_NAME + " TEXT, " + DbFields.VERSION_CODE + " TEXT, " + DbFields.BRAND + " TEXT, " + DbFields.DEVICE + " TEXT, " + DbFields.MODEL + " TEXT, " + DbFields.PRODUCT + " TEXT, " + DbFields.SDK + " TEXT, " + DbFields.RELEASE + " TEXT, " + DbFields.INCREMENTAL + " TEXT)";

    //****************************************STATE*****************************************************
    public static final String TABLE_STATE  = "state";
    public static final String ST_ID = "st_id";
    public static final String ST_NAME  = "st_name";
    public static final String ST_DT    = "dt";

    /**
     * st_id is the key that city rows repeat in their own st_id column to name their state.
     */
    public static final String CREATE_TABLE_STATE   = "CREATE TABLE IF NOT EXISTS " + TABLE_STATE + "(" + ST_ID + " INTEGER PRIMARY KEY,"
            + ST_NAME   + " TEXT," + ST_DT + " DATETIME" + ")";

    //****************************************CITY*****************************************************
    public static final String TABLE_CITY  = "city";
    public static final String CT_ID = "ct_id";
    public static final String CT_NAME  = "ct_name";
    public static final String CT_DT    = "dt";

    /**
     * Reuses ST_ID, so the city table's state column is literally st_id and joins to state on that
     * name.
     */
    public static final String CREATE_TABLE_CITY   = "CREATE TABLE IF NOT EXISTS " + TABLE_CITY + "(" + CT_ID + " INTEGER PRIMARY KEY,"
            + ST_ID + " INTEGER," + CT_NAME   + " TEXT," + CT_DT + " DATETIME" + ")";

    //****************************************CATELOG*****************************************************
    public static final String TABLE_CATELOG  = "catelog";
    public static final String CATELOG_ID = "id";
    public static final String CATELOG_NAME  = "cat_name";
    public static final String CATELOG_FILE  = "cat_img_pdf";
    public static final String CATELOG_DT    = "dt";

    /**
     * Builds a four-column table keyed on a column named plain id rather than a table-specific
     * name, as project also does.
     */
    public static final String CREATE_TABLE_CATELOG   = "CREATE TABLE IF NOT EXISTS " + TABLE_CATELOG + "(" + CATELOG_ID + " INTEGER PRIMARY KEY,"
            + CATELOG_NAME   + " INTEGER," + CATELOG_FILE + " TEXT," + CATELOG_DT + " DATETIME" + ")";

    //****************************************PROJECT*****************************************************
    public static final String TABLE_PROJECT  = "project";
    public static final String PROJ_ID = "id";
    public static final String PROJ_NAME  = "project_name";
    public static final String PROJ_IMG  = "img";
    public static final String PROJ_DT    = "dt";

    public static final String CREATE_TABLE_PROJECT   = "CREATE TABLE IF NOT EXISTS " + TABLE_PROJECT + "(" + PROJ_ID+ " INTEGER PRIMARY KEY,"
            + PROJ_NAME   + " INTEGER," + PROJ_IMG + " TEXT," + PROJ_DT + " DATETIME" + ")";

    //****************************************ABOUT*****************************************************
    public static final String TABLE_ABOUT_US = "about_us";
    public static final String A_ID = "a_id";
    public static final String A_CONTENT = "a_content";
    public static final String A_IMAGE = "a_img";
    public static final String A_DT = "dt";
    /**
     * Columns are separated by ", " instead of ","; SQLite ignores the extra spaces, so the
     * resulting table is the same.
     */
    public static final String CREATE_TABLE_ABOUT = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ABOUT_US + "(" + A_ID + " INTEGER PRIMARY KEY, " + A_CONTENT
            + " TEXT, " + A_IMAGE + " TEXT" + ")";

    //****************************************CONTACT_US*****************************************************
    public static final String TABLE_CONTACT_US = "gallery";

    //****************************************GALLERY*****************************************************
    public static final String TABLE_GALLERY = "gallery";
    public static final String G_ID = "g_id";
    public static final String G_IMG = "g_img";
    public static final String G_STATUS = "status";
    public static final String G_DT = "dt";
    /**
     * status is TEXT here while brand and category store it as INTEGER, so under SQLite affinity a
     * value written as 1 is kept as the text '1' in this table and compares as text.
     */
    public static final String CREATE_TABLE_GALLERY   = "CREATE TABLE IF NOT EXISTS " + TABLE_GALLERY + "(" + G_ID + " INTEGER PRIMARY KEY,"
            + G_IMG   + " TEXT," + G_STATUS + " TEXT," + G_DT + " DATETIME" + ")";

    //****************************************BLOG*****************************************************
    public static final String TABLE_BLOG  = "blog";
    public static final String BL_ID = "b_id";
    public static final String BL_TITLE = "title";
    public static final String BL_SDESC  = "sdesc";
    public static final String BL_LDESC  = "ldesc";
    public static final String BL_DT   = "dt";

    /**
     * BL_ID and the branches key B_ID hold the same string b_id for two different tables.
     */
    public static final String CREATE_TABLE_BLOG   = "CREATE TABLE IF NOT EXISTS " + TABLE_BLOG + "(" + BL_ID + " INTEGER PRIMARY KEY,"
            + BL_TITLE  + " TEXT," +  BL_SDESC + " TEXT," +  BL_LDESC + " TEXT," + BL_DT + " DATETIME" + ")";

    //****************************************BRANCH*****************************************************
    public static final String TABLE_BRANCHES  = "branches";
    public static final String B_ID = "b_id";
    public static final String B_NAME = "b_name";
    public static final String B_ADDRESS  = "address";
    public static final String B_NUMBER   = "number";
    public static final String B_CP_NAME  = "cp_name";
    public static final String B_EMAIL    = "email";
    public static final String B_WEB_URL  = "web_url";
    public static final String B_STATE    = "state";
    public static final String B_CITY     = "city";
    public static final String B_DT        = "dt";

    /**
     * State and city are TEXT values stored in the branch row itself rather than st_id or ct_id
     * numbers, so branches cannot be joined to the state or city tables by key.
     */
    public static final String CREATE_TABLE_BRANCHES   = "CREATE TABLE IF NOT EXISTS " + TABLE_BRANCHES + "(" + B_ID + " INTEGER PRIMARY KEY,"
            + B_NAME  + " TEXT," + B_ADDRESS  + " TEXT," + B_NUMBER   + " TEXT,"
            + B_CP_NAME  + " TEXT," + B_EMAIL    + " TEXT," + B_WEB_URL  + " TEXT,"
            + B_STATE    + " TEXT," + B_CITY     + " TEXT," + B_DT   + " DATETIME" + ")";

    //****************************************PRoduct*****************************************************
    public static final String TABLE_PRODUCT  = "product";
    public static final String P_PID = "pro_id";
    public static final String P_NAME = "pro_name";
    public static final String P_CODE  = "pro_code";
    public static final String P_IMAGE  = "pro_image";
    public static final String P_SDETAIL  = "short_desc";
    public static final String P_DETAIL  = "description";
    public static final String P_PRICE   = "pro_price";
    public static final String P_STOCK  = "pro_stock";
    public static final String P_STATUS  = "status";
    public static final String P_DT   = "dt";
    public static final String P_FAVOURITE  = "fav";

    /**
     * Column order is key, the three grouping ids, then code, name and image, which differs from
     * the order the constants are declared in. Price and stock are TEXT, so numbers written to
     * them are kept as text and ORDER BY sorts them by characters, putting '100' before '20'.
     */
    public static final String CREATE_TABLE_PRODUCT   = "CREATE TABLE IF NOT EXISTS " + TABLE_PRODUCT + "(" + P_PID + " INTEGER PRIMARY KEY,"
            + CAT_BID   + " INTEGER," +  P_CID  + " INTEGER," +  P_SID + " INTEGER," +  P_CODE + " TEXT," +  P_NAME + " TEXT," +  P_IMAGE + " TEXT,"
            + P_SDETAIL  + " TEXT," +  P_DETAIL   + " TEXT," +  P_PRICE + " TEXT," +  P_STOCK
            + " TEXT," +  P_STATUS + " INTEGER," +  P_FAVOURITE  + " TEXT," + P_DT + " DATETIME" + ")";

////****************************************News*****************************************************
  public static final String TABLE_NEWS  = "news";
    public static final String N_ID   = "n_id";
    public static final String N_TITLE  = "title";
    public static final String N_IMG  = "img";
    public static final String N_DATE  =  "date";
    public static final String N_CONTENT = "content";
    public static final String N_OTHER_IMAGES    = "other_images";
    public static final String N_DT   = "dt";

    /**
     * date is declared DATE and dt DATETIME; SQLite gives both NUMERIC affinity, so a date string
     * such as 2020-01-31 stays text while a plain number like 20 is stored as a number.
     */
    public static final String CREATE_TABLE_NEWS   = "CREATE TABLE IF NOT EXISTS " + TABLE_NEWS + "("
            + N_ID + " INTEGER PRIMARY KEY," + N_TITLE  + " TEXT," +  N_IMG  + " TEXT," + N_DATE   + " DATE,"
            +  N_CONTENT + " TEXT,"
            + N_OTHER_IMAGES + " TEXT," + N_DT + " DATETIME" + ")";

//*****************************************SLIDER*****************************************************
public static final String TABLE_SLIDER  = "slider";
    public static final String SL_ID = "s_id";
    public static final String SL_TITLE = "title";
    public static final String SL_IMG   = "s_img";
    public static final String SL_STATUS   = "status";
    public static final String SL_DT   = "dt";

    /**
     * Slider status is TEXT like gallery's, not INTEGER like brand's, so filters on it compare
     * text values.
     */
    public static final String CREATE_TABLE_SLIDER   = "CREATE TABLE IF NOT EXISTS " + TABLE_SLIDER + "("
            + SL_ID + " INTEGER PRIMARY KEY, " +  SL_TITLE  + " TEXT," +  SL_IMG   + " TEXT," + SL_STATUS + " TEXT,"
           + SL_DT + " DATETIME" + ")";
}
