package com.synono.game.sdk.base.utils;

import android.content.Context;

public final class ResourcesUtil {

    public static final String ATTR = "attr";
    public static final String ID = "id";
    public static final String STYLE = "style";
    public static final String STRING = "string";
    public static final String LAYOUT = "layout";
    public static final String ANIM = "anim";
    public static final String COLOR = "color";
    public static final String DRAWABLE = "drawable";
    public static final String DIMEN = "dimen";
    public static final String STYLEABLE = "styleable";
    public static final String RAW = "raw";

    public static int getAnimId(Context context, String animName){
        return getResourcesIdByName(context, ANIM, animName);
    }

    public static int getAttrId(Context context, String attrName) {
        return getResourcesIdByName(context, ATTR, attrName);
    }

    public static int getColorId(Context context, String colorName) {
        return getResourcesIdByName(context, COLOR, colorName);
    }

    /**
     * 通过name获取dimen下id
     */
    public static int getDimenId(Context context, String dimenName) {
        return getResourcesIdByName(context, DIMEN, dimenName);
    }

    public static int getDrawableId(Context context, String drawableName){
        return getResourcesIdByName(context, DRAWABLE, drawableName);
    }

    /**
     * 通过R类反射获取资源ID
     *
     * @param type 资源类型（R的内部类名）
     * @param resourceIdName 资源ID名称
     * @return 返回资源ID，找不到时返回0
     */
    @SuppressWarnings("rawtypes")
    public static int getIdByName(Context context, String type, String resourceIdName) {
        String packageName = context.getPackageName();
        int resourceId = 0;
        try {
            // Reads the generated R class by reflection; if it has been renamed or stripped, this
            // fails and 0 is returned.
            Class<?> localClass = Class.forName(packageName + ".R");
            Class<?>[] classes = localClass.getClasses();
            Class targetClass = null;
            for (Class<?> aClass : classes) {
                String[] names = aClass.getName().split("\\$");
                // Nested class names look like "pkg.R$layout"; a name without "$" would make
                // names[1] throw, which the catch turns into 0.
                if (names[1].equals(type)) {
                    targetClass = aClass;
                    break;
                }
            }
            if (targetClass != null) {
                // Static field, so the argument to getInt is not used for lookup.
                resourceId = targetClass.getField(resourceIdName).getInt(targetClass);
            }
        } catch (Exception e) {
            // Any failure, including an unknown field, is printed and the result stays 0.
            e.printStackTrace();
        }
        return resourceId;
    }

    public static int getLayoutId(Context context, String layoutName) {
        return getResourcesIdByName(context, LAYOUT, layoutName);
    }

    public static int getRaw(Context context, String rawName) {
        return getResourcesIdByName(context, RAW, rawName);
    }

    /**
     * 通过字段名获取值
     *
     * @param type 资源类型
     * @param name 字段名
     */
    public static int[] getResourceIDsByName(Context context, String type, String name) {
        int[] resourceId = null;
        try {
            Class<?> localClass = Class.forName(context.getPackageName() + ".R");
            Class<?>[] classes = localClass.getClasses();
            Class target = null;
            for (Class<?> aClass : classes) {
                String[] names = aClass.getName().split("\\$");
                // Unlike getIdByName, the length check avoids an exception on names without "$".
                if (names.length >= 2 && names[1].equals(type)) {
                    target = aClass;
                    break;
                }
            }
            if (target != null) {
                // Styleable arrays exist only as R fields, not as identifiers, so reflection is
                // needed here; null is returned when none is found.
                resourceId = (int[]) target.getField(name).get(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    /**
     * 按资源类型和名称获取资源ID
     */
    public static int getResourcesIdByName(Context context, String type, String name) {
        // getIdentifier returns 0 when nothing matches; 0 is never a valid resource id, so it is
        // used as the miss marker.
        int resid = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (resid == 0) {
            LogUtils.e(name + "资源文件读取不到！");
        }
        return resid;
    }

    public static String getStringFormResouse(Context context, String stringName)
    {
        // When the name is missing the id is 0 and getString throws Resources.NotFoundException.
        return context.getResources().getString(getResourcesIdByName(context, STRING, stringName));
    }

    public static int getStringId(Context context, String stringName){
        return getResourcesIdByName(context, STRING, stringName);
    }

    public static int getStyleId(Context context, String styleName) {
        return getResourcesIdByName(context, STYLE, styleName);
    }

    /**
     * Styleable entries are not identifier resources, so this usually returns 0; use
     * getStyleableArray for the int array.
     */
    public static int getStyleable(Context context, String name){
        return getResourcesIdByName(context, STYLEABLE, name);
    }

    /**
     * 获取value中  styleable
     */
    public static int[] getStyleableArray(Context context, String styleName) {
        return getResourceIDsByName(context, STYLEABLE, styleName);
    }

    /**
     * 获取ID中Widget id
     */
    public static int getViewID(Context context, String viewIdName) {
        return getResourcesIdByName(context, ID, viewIdName);
    }
}
