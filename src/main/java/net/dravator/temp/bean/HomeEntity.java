/*
 * Gson model of a home timeline row whose element type depends on its key. The JsonAdapter
 * annotation routes parsing through Reader, which reads key first, picks ShowLinkedModel or
 * NewsModel by comparing it with TempHttpParams.HOME_ADVERT, and then deserializes each element of
 * the data array with that class.
 */
package net.dravator.temp.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.dravator.temp.data.TempHttpParams;

/**
 * One row of the home timeline (general/getindexlist): its key, and data read as ShowLinkedModel
 * items for the advert key (50003), as NewsModel items otherwise.
 */
@JsonAdapter(HomeEntity.Reader.class)
public class HomeEntity {
	private int key;
	private ArrayList<Object> data = new ArrayList<Object>();

	public int getKey() {
		return key;
	}

	public ArrayList<Object> getData() {
		return data;
	}

	static class Reader implements JsonDeserializer<HomeEntity> {
		@Override
		public HomeEntity deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
			JsonObject object = json.getAsJsonObject();
			HomeEntity entity = new HomeEntity();
			// A missing key or data member makes get return null, so parsing ends in a
			// NullPointerException.
			entity.key = object.get("key").getAsInt();
			Class<?> cls = entity.key == TempHttpParams.HOME_ADVERT ? ShowLinkedModel.class : NewsModel.class;
			for (JsonElement item : object.getAsJsonArray("data")) {
				entity.data.add(context.deserialize(item, cls));
			}
			return entity;
		}
	}
}
