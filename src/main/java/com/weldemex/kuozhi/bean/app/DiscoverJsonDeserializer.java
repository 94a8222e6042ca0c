/*
 * Builds the discover module list in array order, one entry per element, and uses the Gson context
 * for both passes so that any adapters it carries also apply to the nested types. Only the field
 * that matches a module's type is filled and the others stay null, so readers must choose the
 * field by type.
 */
package com.weldemex.kuozhi.bean.app;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the discover module list. Each element is read as a DiscoverItemRes ({type, moduleType,
 * data}), then data is read again into the typed field that its type calls for. A module of an
 * unknown type keeps a null type and no typed field.
 */
public class DiscoverJsonDeserializer implements JsonDeserializer<List<DiscoverItemRes>> {

    @Override
    public List<DiscoverItemRes> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<DiscoverItemRes> list = new ArrayList<>();
        // getAsJsonArray throws if the root is not an array; an empty array gives an empty list.
        for (JsonElement element : json.getAsJsonArray()) {
            DiscoverItemRes item = context.deserialize(element, DiscoverItemRes.class);
            // The raw data element is taken again from the source object because the first pass
            // cannot know which class to read it into.
            JsonElement data = element.getAsJsonObject().get("data");
            // Checking type first keeps the switch from running on a null enum. A missing or
            // JSON-null data leaves every typed field null.
            if (item.type != null && data != null && !data.isJsonNull()) {
                switch (item.type) {
                    case slide_show:
                        // The anonymous TypeToken subclass keeps the element type, so Gson builds
                        // Banner objects rather than generic maps.
                        item.mBanner = context.deserialize(data, new TypeToken<List<DiscoverItemRes.Banner>>() {
                        }.getType());
                        break;
                    case course_list:
                    // These three list kinds share one shape, so they fall through to the same
                    // field.
                    case classroom_list:
                    case open_course_list:
                        item.mCourseClassRoom = context.deserialize(data, DiscoverItemRes.CourseClassRoom.class);
                        break;
                    case coupon:
                        item.mCoupon = context.deserialize(data, DiscoverItemRes.Coupon.class);
                        break;
                    case poster:
                        item.mPoster = context.deserialize(data, DiscoverItemRes.Poster.class);
                        break;
                    case vip:
                        item.mVip = context.deserialize(data, DiscoverItemRes.Vip.class);
                        break;
                    case graphic_navigation:
                        item.mImageTextMenuBeans = context.deserialize(data, new TypeToken<List<DiscoverItemRes.ImageTextMenuBean>>() {
                        }.getType());
                        break;
                    case item_bank_exercise:
                        item.mExercises = context.deserialize(data, DiscoverItemRes.ItemBankExercise.class);
                        break;
                    // Any other known type keeps only the common fields.
                    default:
                        break;
                }
            }
            // Every element is added, including one whose data was skipped.
            list.add(item);
        }
        return list;
    }
}
