/*
 * Keeps one SQLite database behind a single shared open helper and gives the app string-based
 * insert, update, read, count and delete calls over a fixed set of content tables. create_table
 * builds every table with CREATE TABLE IF NOT EXISTS, so it can run on each start, while the
 * helper's onCreate makes none. Insert_Record and Get_Records both depend on get_Field, which
 * reads a table's column names from the live schema, so values and Pojo setters are matched by
 * column position and name. Each data method calls open() first, and close() does nothing, so the
 * writable database stays open across calls. Any write to the exception table also starts the
 * Upload_Exception service.
 */
package com.api.optus.Utilities;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.api.optus.Exception.Upload_Exception;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DBConnect {
    private static final int DATABASE_VERSION = 1;
    private static String DATABASE_NAME = "optus";
    /**
     * Static and shared with DbHelper.getInstance, which sets it once, so every DBConnect in the
     * process uses the same helper and the same database connection.
     */
    private static DbHelper ourHelper;
    private Context ourContext;
    /**
     * Set by open(); it stays null until a data method runs, which is why each of them calls
     * open() before touching it.
     */
    private SQLiteDatabase ourDatabase;
    SharedPreferences prefs;

    /**
     * Only stores the context and fetches the shared helper; no database is opened here, so
     * building a DBConnect costs nothing until a data method runs.
     */
    public DBConnect(Context c) {
        ourContext = c;
        ourHelper = DbHelper.getInstance(ourContext);
    }

    /**
     * SQLiteOpenHelper caches the database it opens and returns that same instance while it stays
     * open, so calling this at the start of every method is cheap. It returns this so a caller can
     * chain a call after it.
     */
    public DBConnect open() throws android.database.SQLException {
        ourDatabase = ourHelper.getWritableDatabase();
        return this;
    }

    /**
     * Every data method ends with close(), so a body that really closed the database here would
     * pull it out from under any other DBConnect sharing the helper.
     */
    public void close() {
        // The helper is shared, so the database is left open.
    }

    /**
     * Every statement uses IF NOT EXISTS, so repeated calls are harmless, but a table that already
     * exists is never altered: a column added here reaches only fresh installs. Column order
     * matters too, because get_Field returns columns in declared order and Insert_Record pairs
     * them with list positions.
     */
    public void create_table() {

        open();
        String CREATE_TABLE_BRAND = "CREATE TABLE IF NOT EXISTS brand(cat_id INTEGER PRIMARY KEY,cat_name TEXT,image TEXT,sub_status INTEGER,status INTEGER,dt DATETIME)";

        ourDatabase.execSQL(CREATE_TABLE_BRAND);

        //Category Oriented Database Fields
        String CREATE_TABLE_CATEGORY = "CREATE TABLE IF NOT EXISTS category(sub_id INTEGER PRIMARY KEY,cat_id INTEGER,sub_name TEXT,sub_image TEXT,status INTEGER,dt DATETIME)";
        ourDatabase.execSQL(CREATE_TABLE_CATEGORY);

        //SubCategory Oriented Database Fields
        String CREATE_TABLE_SUBCATEGORY = "CREATE TABLE IF NOT EXISTS subcategory(ssub_id INTEGER PRIMARY KEY,cat_id INTEGER,sub_cat_id INTEGER,sub_name TEXT,short_code TEXT,sub_image TEXT,status INTEGER,dt DATETIME)";
        ourDatabase.execSQL(CREATE_TABLE_SUBCATEGORY);

        //Products Oriented Database Fields
        String CREATE_TABLE_PRODUCT = "CREATE TABLE IF NOT EXISTS product(pro_id INTEGER PRIMARY KEY,cat_id INTEGER,sub_id INTEGER,sub_sub_id INTEGER,pro_code TEXT,pro_name TEXT,pro_image TEXT,short_desc TEXT,description TEXT,pro_price TEXT,pro_stock TEXT,status INTEGER,fav TEXT,dt DATETIME)";

        ourDatabase.execSQL(CREATE_TABLE_PRODUCT);

        String TABLE_CATALOGUE = "CREATE TABLE IF NOT EXISTS catelog(id INTEGER PRIMARY KEY,cat_name INTEGER,cat_img_pdf TEXT,dt DATETIME)";
        ourDatabase.execSQL(TABLE_CATALOGUE);

        String TABLE_PROJECT = "CREATE TABLE IF NOT EXISTS project(id INTEGER PRIMARY KEY,project_name INTEGER,img TEXT,dt DATETIME)";
        ourDatabase.execSQL(TABLE_PROJECT);

        String TABLE_STATE = "CREATE TABLE IF NOT EXISTS state(st_id INTEGER PRIMARY KEY,st_name TEXT,dt DATETIME)";
        ourDatabase.execSQL(TABLE_STATE);

        String TABLE_CITY = "CREATE TABLE IF NOT EXISTS city(ct_id INTEGER PRIMARY KEY,st_id INTEGER,ct_name TEXT,dt DATETIME)";
        ourDatabase.execSQL(TABLE_CITY);

        String TABLE_BRANCH = "CREATE TABLE IF NOT EXISTS branches(b_id INTEGER PRIMARY KEY,b_name TEXT,address TEXT,number TEXT,cp_name TEXT,email TEXT,web_url TEXT,state TEXT,city TEXT,dt DATETIME)";
        ourDatabase.execSQL(TABLE_BRANCH);

        String TABLE_NEWS = "CREATE TABLE IF NOT EXISTS news(n_id INTEGER PRIMARY KEY,title TEXT,img TEXT,date DATE,content TEXT,other_images TEXT,dt DATETIME)";
        ourDatabase.execSQL(TABLE_NEWS);

        String TABLE_GALLERY = "CREATE TABLE IF NOT EXISTS gallery(g_id INTEGER PRIMARY KEY,g_img TEXT,status TEXT,dt DATETIME)";
        ourDatabase.execSQL(TABLE_GALLERY);

        // This table has no primary key. In Insert_Record's update mode, rows are matched on its
        // first column, module, so every row with that module name is rewritten.
        String CREATE_UPDATER_TABLE = "CREATE TABLE if not exists updater(module TEXT, date_time DATETIME)";
        ourDatabase.execSQL(CREATE_UPDATER_TABLE);

        // The exception table's DDL lives in DbFields, and its column names must match the names
        // Get_Records checks for that table, such as message, app_name and verCode.
        ourDatabase.execSQL(DbFields.CREATE_TABLE_EXCEPTION);

        String TABLE_ABOUT_US = "CREATE TABLE IF NOT EXISTS about_us(a_id INTEGER PRIMARY KEY, a_content TEXT, a_img TEXT)";
        ourDatabase.execSQL(TABLE_ABOUT_US);

        String SLIDER_TBL = "CREATE TABLE IF NOT EXISTS slider(s_id INTEGER PRIMARY KEY, title TEXT,s_img TEXT,status TEXT,dt DATETIME)";
        ourDatabase.execSQL(SLIDER_TBL);

        String BLOG_TBL = "CREATE TABLE IF NOT EXISTS blog(b_id INTEGER PRIMARY KEY,title TEXT,sdesc TEXT,ldesc TEXT,dt DATETIME)";
        ourDatabase.execSQL(BLOG_TBL);

        Log.d("Slider_table", SLIDER_TBL);
        Log.d("Blog_table", BLOG_TBL);

        close();
    }

    /**
     * Values must be in the table's column order and hold at least as many items as the table has
     * columns. A shorter list throws IndexOutOfBoundsException, and extra items are ignored. For
     * state (st_id, st_name, dt), Values ["5","North","2020-01-01"] becomes {st_id=5,
     * st_name=North, dt=2020-01-01}. When src is "insert" in any case, the row is inserted. Any
     * other src updates the rows whose first column equals Values[0], here st_id=5.
     */
    public void Insert_Record(String src, List<String> Values, String table) {
        open();
        List<String> Field = get_Field(table);
        ContentValues cv = new ContentValues();
        Log.d("Field", "" + Field.size());
        Log.d("Values", "" + Values.size());

        // Every value is stored as a string. SQLite's column affinity turns numeric text back into
        // a number in INTEGER columns.
        for (int i = 0; i < Field.size(); i++) {
            cv.put(Field.get(i), Values.get(i));
        }
        if (src.equalsIgnoreCase("insert")) {

            // The key is supplied explicitly, so inserting an id that already exists fails.
            // SQLiteDatabase.insert reports that by returning -1 rather than throwing, and the
            // result is not checked here.
            ourDatabase.insert(table, null, cv);
        } else {
            // This uses a bound parameter, so the key value needs no quoting, and the first column
            // serves as the key whatever the table.
            ourDatabase.update(table, cv, Field.get(0) + "=?",
                    new String[]{String.valueOf(Values.get(0))});
        }

        // The upload service is started after each write to the exception table, both inserts and
        // updates, right after the row is stored.
        if (table.equalsIgnoreCase(DbFields.TABLE_EXCEPTION)) {
            ourContext.startService(new Intent(ourContext, Upload_Exception.class));
        }


        close();
    }

    /**
     * An empty qry reads the whole table. Any other qry runs as given, and table only decides
     * which setters are used. The query must return every column of table, because each column
     * name from get_Field is looked up with getColumnIndex, and a missing column gives -1, which
     * makes getString throw. For example, "select * from product where sub_sub_id = 3" works.
     */
    public ArrayList<Pojo> Get_Records(String table, String qry) {
        open();
        List<String> Field = get_Field(table);
        ArrayList<Pojo> list_records = new ArrayList<Pojo>();

        // "*from" without a space still parses, because SQLite reads * as its own token.
        if (qry.equalsIgnoreCase(""))
            qry = "select *from " + table;

        Cursor c = ourDatabase.rawQuery(qry, null);

        System.out.println("Get_Records_qry:" + qry);
        System.out.println("Get_Records_Count:" + c.getCount());

        // With zero rows the loop is skipped and an empty list is returned, never null.
        if (c.getCount() > 0) {

            c.moveToFirst();
            do {
                Pojo p = new Pojo();
                for (int i = 0; i < Field.size(); i++) {

                    // In these four tables, cat_id is copied into the brand id, so a category,
                    // subcategory or product Pojo carries the id of the brand it belongs to.
                    if (table.equalsIgnoreCase("brand") || table.equalsIgnoreCase("category") || table.equalsIgnoreCase("subcategory") || table.equalsIgnoreCase("product")) {
                        if (Field.get(i)
                                .equalsIgnoreCase("cat_id") || Field.get(i)
                                .equalsIgnoreCase("cat_id") || Field.get(i)
                                .equalsIgnoreCase("cat_id") || Field.get(i)
                                .equalsIgnoreCase("cat_id")) {
                            p.setBrand_id(c.getString(c
                                    .getColumnIndex(Field.get(i))));
                        }
                    }

                    // The parent category id goes into cid. Category and product store it in
                    // sub_id, and subcategory stores it in sub_cat_id, so the one setter serves
                    // all three tables.
                    if (table.equalsIgnoreCase("category") || table.equalsIgnoreCase("subcategory") || table.equalsIgnoreCase("product")) {
                        if (Field.get(i)
                                .equalsIgnoreCase("sub_id") || Field.get(i)
                                .equalsIgnoreCase("sub_cat_id") || Field.get(i)
                                .equalsIgnoreCase("sub_id")) {
                            p.setCid(c.getString(c.getColumnIndex(Field.get(i))));
                        }
                    }

                    // Only the columns listed for each table are copied. Others, such as dt or the
                    // status columns here, stay unset in the Pojo.
                    if (table.equalsIgnoreCase("brand")) {
                        if (Field.get(i).equalsIgnoreCase("cat_name")) {
                            p.setBrand_bname(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("image")) {
                            p.setBrand_bimage(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("sub_status")) {
                            p.setBrand_have_child(c.getString(c.getColumnIndex(Field.get(i))));
                        }
                    } else if (table.equalsIgnoreCase("category")) {
                        if (Field.get(i).equalsIgnoreCase("sub_name")) {
                            p.setCname(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("sub_image")) {
                            p.setCimage(c.getString(c.getColumnIndex(Field.get(i))));
                        }


                    } else if (table.equalsIgnoreCase("subcategory")) {
                        if (Field.get(i).equalsIgnoreCase("ssub_id")) {
                            p.setSid(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("sub_name")) {
                            p.setSname(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("short_code")) {
                            p.setSshortcode(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("sub_image")) {
                            p.setSimage(c.getString(c.getColumnIndex(Field.get(i))));
                        }


                    } else if (table.equalsIgnoreCase("product")) {
                        if (Field.get(i).equalsIgnoreCase("pro_id")) {
                            p.setPid(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("sub_sub_id")) {
                            // A product's sub_sub_id goes into sid, the same setter subcategory
                            // uses for its ssub_id, so a product's sid can be compared directly
                            // with its subcategory's sid.
                            p.setSid(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("pro_code")) {
                            p.setPcode(c.getString(c.getColumnIndex(Field.get(i))));

                        } else if (Field.get(i).equalsIgnoreCase("pro_name")) {
                            p.setPname(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("pro_image")) {
                            p.setPimage(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("short_desc")) {
                            p.setP_sdetail(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("description")) {
                            p.setP_detail(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("pro_price")) {
                            p.setP_price(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("pro_stock")) {
                            p.setP_stock(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("fav")) {
                            p.setP_fav(c.getString(c.getColumnIndex(Field.get(i))));
                        }
                    } else if (table.equalsIgnoreCase("catelog")) {
                        if (Field.get(i).equalsIgnoreCase("id")) {
                            p.setCatelog_id(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("cat_name")) {
                            p.setCatelog_name(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("cat_img_pdf")) {
                            p.setCatelog_file(c.getString(c.getColumnIndex(Field.get(i))));
                        }

                    } else if (table.equalsIgnoreCase("project")) {
                        if (Field.get(i).equalsIgnoreCase("id")) {
                            p.setProj_id(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("project_name")) {
                            p.setProj_name(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("img")) {
                            p.setProj_img(c.getString(c.getColumnIndex(Field.get(i))));
                        }
                    } else if (table.equalsIgnoreCase("state")) {

                        if (Field.get(i).equalsIgnoreCase("st_id")) {
                            p.setSt_id(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("st_name")) {
                            p.setSt_name(c.getString(c.getColumnIndex(Field.get(i))));
                        }

                    } else if (table.equalsIgnoreCase("city")) {

                        if (Field.get(i).equalsIgnoreCase("ct_id")) {
                            p.setCt_id(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("ct_name")) {
                            p.setCt_name(c.getString(c.getColumnIndex(Field.get(i))));
                        }

                    } else if (table.equalsIgnoreCase("branches")) {

                        if (Field.get(i).equalsIgnoreCase("b_id")) {
                            p.setB_id(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("b_name")) {
                            p.setB_name(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("address")) {
                            p.setB_address(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("number")) {
                            p.setB_number(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("cp_name")) {
                            p.setB_cpname(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("email")) {
                            p.setB_email(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("web_url")) {
                            p.setB_weburl(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("state")) {
                            p.setB_state(c.getString(c.getColumnIndex(Field.get(i))));
                        }

                    } else if (table.equalsIgnoreCase("news")) {
                        if (Field.get(i).equalsIgnoreCase("n_id")) {
                            p.setN_id(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("title")) {
                            p.setN_title(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("img")) {
                            p.setN_img(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("date")) {
                            p.setN_date(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("content")) {
                            p.setN_content(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("other_images")) {
                            p.setN_other_image(c.getString(c.getColumnIndex(Field.get(i))));
                        }

                    } else if (table.equalsIgnoreCase("slider")) {
                        if (Field.get(i).equalsIgnoreCase("s_id")) {
                            p.setSl_id(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("title")) {
                            p.setSl_title(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("s_img")) {
                            p.setSl_img(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("status")) {
                            p.setSl_status(c.getString(c.getColumnIndex(Field.get(i))));
                        }

                    } else if (table.equalsIgnoreCase("blog")) {
                        if (Field.get(i).equalsIgnoreCase("b_id")) {
                            p.setBl_id(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("title")) {
                            p.setBl_title(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("sdesc")) {
                            p.setBl_sdesc(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("ldesc")) {
                            p.setBl_ldesc(c.getString(c.getColumnIndex(Field.get(i))));
                        }
                    } else if (table.equalsIgnoreCase("gallery")) {
                        if (Field.get(i).equalsIgnoreCase("g_id")) {
                            p.setG_id(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("g_img")) {
                            p.setG_img(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("status")) {
                            p.setG_status(c.getString(c.getColumnIndex(Field.get(i))));
                        }

                    } else if (table.equalsIgnoreCase(DbFields.TABLE_EXCEPTION)) {
                        if (Field.get(i)
                                .equalsIgnoreCase("message")) {
                            p.setMessage(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i)
                                .equalsIgnoreCase("app_name")) {
                            p.setApp_name(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i)
                                .equalsIgnoreCase("date_time")) {
                            p.setDatetime(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i)
                                .equalsIgnoreCase("version_name")) {
                            p.setVersion(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i)
                                .equalsIgnoreCase("verCode")) {
                            p.setVerCode(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i)
                                .equalsIgnoreCase("brand")) {
                            p.setBrand(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i)
                                .equalsIgnoreCase("device")) {
                            p.setDevice(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i)
                                .equalsIgnoreCase("model")) {
                            p.setModel(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i)
                                .equalsIgnoreCase("product")) {
                            p.setProduct(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i)
                                .equalsIgnoreCase("sdk")) {
                            p.setSdk(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i)
                                .equalsIgnoreCase("release")) {
                            p.setRelease(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i)
                                .equalsIgnoreCase("incremental")) {
                            p.setIncremental(c.getString(c.getColumnIndex(Field.get(i))));
                        }

                    } else if (table.equalsIgnoreCase("updater")) {
                        if (Field.get(i).equalsIgnoreCase("module")) {
                            p.setModule(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("date_time")) {
                            // The updater and exception tables both fill the same datetime
                            // property.
                            p.setDatetime(c.getString(c.getColumnIndex(Field.get(i))));
                        }

                    } else if (table.equalsIgnoreCase("about_us")) {
                        if (Field.get(i).equalsIgnoreCase("a_id")) {
                            p.setA_id(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("a_content")) {
                            p.setA_content(c.getString(c.getColumnIndex(Field.get(i))));
                        } else if (Field.get(i).equalsIgnoreCase("a_img")) {
                            p.setA_img(c.getString(c.getColumnIndex(Field.get(i))));
                        }

                    }
                }
                // One Pojo is added per row, in the order the cursor returns the rows.
                list_records.add(p);
            } while (c.moveToNext());
        }

        // Here c was returned by rawQuery and is always non-null, so this check only avoids
        // closing the cursor twice.
        if (c != null && !c.isClosed()) {
            c.close();
        }
        close();
        return list_records;
    }

    /**
     * Runs qry through rawQuery and returns true when the result has at least one row, and false
     * when it has none. For example, "select * from updater where module='news'" with one match
     * returns true. The Boolean returned is always non-null.
     */
    public Boolean Update_Record(String table, String qry) {
        open();
        Boolean b = false;
        Cursor c = ourDatabase.rawQuery(qry, null);
        c.moveToFirst();
        if (c.getCount() > 0) {
            b = true;
        }
        Log.d("qry_update", qry);
        c.close();
        close();
        return b;
    }

    /**
     * An empty id deletes every row in table. Otherwise the clause is built by joining the
     * strings, so id must already be valid SQL on its own. A numeric id such as "12" with field
     * "b_id" gives "b_id = 12", while a text value would need its own quotes.
     */
    public void Delete_Record(String id, String table, String field) {
        open();
        if (id.equalsIgnoreCase("")) {
            ourDatabase.delete(table, null, null);
        } else {
            ourDatabase.delete(table, field + " = " + id, null);
        }
        close();
    }

    /**
     * An empty match_field counts every row. Otherwise match_value is bound as a parameter. The
     * count comes from the cursor's row count, so a whole result set is built just to count it.
     * For example, city with st_id = "4" returns the number of cities in state 4.
     */
    public int Count_Records(String table, String match_field,
                             String match_value) {
        open();
        String qry;
        String[] args = null;
        int count;

        if (match_field.equalsIgnoreCase(""))
            qry = "select *from " + table;
        else {
            qry = "select *from " + table + " where " + match_field + " = ?";
            // String.valueOf turns a null match_value into the text "null", so this matches the
            // literal word rather than SQL NULL.
            args = new String[]{String.valueOf(match_value)};
        }

        Cursor c = ourDatabase.rawQuery(qry, args);
        count = c.getCount();

        if (c != null && !c.isClosed()) {
            c.close();
        }
        Log.d("Count", "" + count);
        close();
        return count;

    }

    /**
     * Returns true when at least one row of table has Field equal to field_value, and false
     * otherwise. Callers can use it to choose update rather than insert in Insert_Record. Both
     * branches close the cursor before the result is returned.
     */
    public boolean is_update_necessary(String Field, String field_value,
                                       String table) {
        open();
        boolean status = true;
        Cursor c = ourDatabase.query(table, null, Field + "=?",
                new String[]{String.valueOf(field_value)}, null, null, null);

        if (c.getCount() > 0) {// a matching record already exists

            status = true;
            c.close();
        } else {
            status = false;
            c.close();

        }
        return status;

    }

    /**
     * A query with no selection still yields a cursor whose column names come from the table
     * schema, even when the table is empty. The names follow the order declared in create_table,
     * and a table that does not exist raises SQLiteException.
     */
    public List<String> get_Field(String tablename) {
        open();
        String[] columnNames = null;
        List<String> field = null;
        Cursor dbCursor = ourDatabase.query(tablename, null, null, null, null,
                null, null);
        columnNames = dbCursor.getColumnNames();
        // Arrays.asList returns a fixed-size list backed by the array, so callers can read or
        // replace items but cannot add or remove them.
        field = Arrays.asList(columnNames);
        dbCursor.close();
        close();
        return field;
    }

    /**
     * Being static and nested, it reaches the outer class's static ourHelper field directly, which
     * getInstance uses as its single cache.
     */
    private static class DbHelper extends SQLiteOpenHelper {
        /**
         * Returns the shared DB helper, built on the application context.
         *
         * @param context any context; its application context is used
         */
        public static synchronized DbHelper getInstance(Context context) {
            // Created lazily on first use, after which any later context passed in is ignored. The
            // method is synchronized so two threads cannot each build a helper.
            if (ourHelper == null) {
                ourHelper = new DbHelper(context.getApplicationContext());
            }
            return ourHelper;
        }

        /**
         * The name and version are fixed. onUpgrade runs only after DATABASE_VERSION is raised
         * above the version stored in an existing database.
         */
        public DbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);

        }

        /**
         * No tables are made here, so on a fresh install create_table must run before any other
         * data method. Otherwise get_Field's query fails with no such table.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            System.out.println("Table created");
        }

        /**
         * Drops every table that create_table makes but recreates none of them, so the schema
         * comes back only when create_table next runs. All cached content in those tables is lost
         * on upgrade.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS brand");
            db.execSQL("DROP TABLE IF EXISTS category");
            db.execSQL("DROP TABLE IF EXISTS subcategory");
            db.execSQL("DROP TABLE IF EXISTS product");
            db.execSQL("DROP TABLE IF EXISTS catelog");
            db.execSQL("DROP TABLE IF EXISTS project");
            db.execSQL("DROP TABLE IF EXISTS state");
            db.execSQL("DROP TABLE IF EXISTS city");
            db.execSQL("DROP TABLE IF EXISTS branches");
            db.execSQL("DROP TABLE IF EXISTS news");
            db.execSQL("DROP TABLE IF EXISTS gallery");
            db.execSQL("DROP TABLE IF EXISTS updater");
            db.execSQL("DROP TABLE IF EXISTS " + DbFields.TABLE_EXCEPTION);
            db.execSQL("DROP TABLE IF EXISTS about_us");
            db.execSQL("DROP TABLE IF EXISTS blog");
            db.execSQL("DROP TABLE IF EXISTS slider");
        }
    }


}
