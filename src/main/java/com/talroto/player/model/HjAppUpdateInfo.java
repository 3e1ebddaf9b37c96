/*
 * Carries an update check result: an error code, a has_new_version flag and one UpdateItem
 * describing the new build. Both outer ints start at 0 until their setters run. UpdateItem mixes
 * package-private fields with private ones, exposes all of them through getters and setters, and
 * writes game_id, game_name, version, update_url and apk_package to a Parcel in that order, so
 * anything reading it back has to follow the same order.
 */
package com.talroto.player.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HjAppUpdateInfo   {
	private int has_new_version = 0;
	/**
	 * Despite its name this holds one UpdateItem, not a collection.
	 */
	private UpdateItem list;
	private int error_code = 0;

	public int getError_code() {
		return error_code;
	}

	public int getHas_new_version() {
		return has_new_version;
	}


	public UpdateItem getList() {
		return list;
	}


	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public void setHas_new_version(int has_new_version) {
		this.has_new_version = has_new_version;
	}


	public void setList(UpdateItem list) {
		this.list = list;
	}

	@Override
	public String toString() {
		// The sVideoList label prints the list field.
		return "HjAppUpdateInfo [has_new_version=" + has_new_version + ", sVideoList=" + list + ", error_code="
				+ error_code + "]";
	}


	public static class UpdateItem implements Parcelable {

		String game_id;
		String game_name;
		private String new_features;//新特性
		/**
		 * The item keeps its own has_new_version, separate from the outer one, and each has its
		 * own getter.
		 */
		private int has_new_version;
		String version;
		String update_url;
		String apk_package;
		/**
		 * Stays 0 until setUpdate_type is called.
		 */
		private int update_type ;

		private String hash;

		public static final Creator<UpdateItem> CREATOR = new UpdateItemCreator();

		public String getApk_package() {
			return apk_package;
		}

		public String getGame_id() {
			return game_id;
		}

		public String getGame_name() {
			return game_name;
		}

		public int getHas_new_version() {
			return has_new_version;
		}

		/**
		 * getMd5 and setMd5 read and write the hash field; nothing here checks its format.
		 */
		public String getMd5() {
			return hash;
		}

		public String getNew_features() {
			return new_features;
		}

		public int getUpdate_type() {
			return update_type;
		}

		public String getUpdate_url() {
			return update_url;
		}

		public String getVersion() {
			return version;
		}

		public void setApk_package(String apk_package) {
			this.apk_package = apk_package;
		}

		public void setGame_id(String game_id) {
			this.game_id = game_id;
		}

		public void setGame_name(String game_name) {
			this.game_name = game_name;
		}

		public void setHas_new_version(int has_new_version) {
			this.has_new_version = has_new_version;
		}

		public void setMd5(String hash) {
			this.hash = hash;
		}

		public void setNew_features(String new_features) {
			this.new_features = new_features;
		}

		public void setUpdate_type(int update_type) {
			this.update_type = update_type;
		}

		public void setUpdate_url(String update_url) {
			this.update_url = update_url;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		@Override
		public String toString() {
			// Leaves out update_type and hash.
			return "UpdateItem [game_id=" + game_id + ", game_name=" + game_name + ", version=" + version
					+ ", update_url=" + update_url
					+ ", apk_package=" + apk_package + ", has_new_version="
					+ has_new_version +  ", new_features=" + new_features + "]";
		}

		@Override
		public int describeContents() {
			return 0 ;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The field order written here (id, name, version, url, package) is the order a reader
			// must follow.
			dest.writeString(game_id);
			dest.writeString(game_name);
			dest.writeString(version);
			dest.writeString(update_url);
			dest.writeString(apk_package);
		}
	}
}
