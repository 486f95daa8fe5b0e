/*
 * Holds one product image as an id and a title, both final. Gson fills these from JSON. Outside
 * parsing, instances are created only through CREATOR, because the sole constructor is private.
 * Two images are equal only when both id and title match.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents single image for a single product.
 */
public class Image implements Parcelable {

  @SerializedName("id")
  private final String imageId;
  @SerializedName("title")
  private final String title;

  /**
   * Reads id then title, mirroring writeToParcel; the two orders must change together.
   */
  private Image(Parcel in) {
    this.imageId = in.readString();
    this.title = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(this.imageId);
    out.writeString(this.title);
  }

  public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
    public Image createFromParcel(Parcel in) {
      return new Image(in);
    }

    public Image[] newArray(int size) {
      return new Image[size];
    }
  };

  public String getImageId() {
    return imageId;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Image image = (Image) o;

    if (imageId != null ? !imageId.equals(image.imageId) : image.imageId != null) return false;
    return title != null ? title.equals(image.title) : image.title == null;
  }

  @Override
  public int hashCode() {
    // Combines the same two fields that equals compares, so equal images always share a hash.
    int result = imageId != null ? imageId.hashCode() : 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }
}
