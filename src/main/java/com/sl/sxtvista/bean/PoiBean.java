/*
 * Carries a place between screens as a Parcelable. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them: five strings, latitude, longitude, the world flag
 * as a byte, and the TypePoi as its ordinal with -1 standing for null. Adding or reordering a
 * field means changing both methods in the same way.
 */
package com.sl.sxtvista.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lz.lzsj.bean.TypePoi;

/**
 * A place: a search result, a scenic point or the user's own location.
 */
public class PoiBean implements Parcelable {
    private String name;
    private String address;
    private String city;
    private String uid;
    private String info;
    private double latitude;
    private double longitude;
    private boolean world;
    private TypePoi typePoi;

    public PoiBean() {
    }

    protected PoiBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        uid = in.readString();
        info = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // Any nonzero byte reads as true; writeToParcel only ever writes 0 or 1.
        world = in.readByte() != 0;
        int type = in.readInt();
        // The type is stored by ordinal, so ordinal 2 reads back as the third TypePoi constant;
        // reordering the constants changes which type a stored ordinal maps to.
        typePoi = type < 0 ? null : TypePoi.values()[type];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(uid);
        dest.writeString(info);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeByte((byte) (world ? 1 : 0));
        // -1 marks a missing type, which the parcel constructor turns back into null.
        dest.writeInt(typePoi == null ? -1 : typePoi.ordinal());
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isWorld() {
        return world;
    }

    public void setWorld(boolean world) {
        this.world = world;
    }

    public TypePoi getTypePoi() {
        return typePoi;
    }
}
