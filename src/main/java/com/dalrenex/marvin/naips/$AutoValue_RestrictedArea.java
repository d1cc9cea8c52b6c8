/*
 * Holds the ten properties of a restricted area as an immutable value object with value-based
 * equals, hashCode and toString. The constructor rejects a null compoundId and accepts null for
 * every other reference field. The SerializedName annotations on the getters name each property's
 * JSON key, for example "id" for compoundId and "cdrCode" for status. These are the same keys the
 * type adapter in AutoValue_RestrictedArea writes and reads, and that subclass is what calls this
 * constructor.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_RestrictedArea extends RestrictedArea {

  private final String compoundId;
  private final String type;
  private final String hours;
  private final String activity;
  private final RestrictedAreaStatus status;
  /**
   * The two limits are primitive ints, so they can never be null; when the JSON leaves them out or
   * sends null, the reader leaves them at 0.
   */
  private final int lowerLimit;
  private final String lowerLimitText;
  private final int upperLimit;
  private final String upperLimitText;
  private final String simpleStatus;

  $AutoValue_RestrictedArea(
      String compoundId,
      String type,
      String hours,
      String activity,
      RestrictedAreaStatus status,
      int lowerLimit,
      String lowerLimitText,
      int upperLimit,
      String upperLimitText,
      String simpleStatus) {
    // compoundId is the one required field. equals and hashCode dereference it without checking
    // for null, so letting null through here would make them throw later.
    if (compoundId == null) {
      throw new NullPointerException("Null compoundId");
    }
    this.compoundId = compoundId;
    this.type = type;
    this.hours = hours;
    this.activity = activity;
    this.status = status;
    this.lowerLimit = lowerLimit;
    this.lowerLimitText = lowerLimitText;
    this.upperLimit = upperLimit;
    this.upperLimitText = upperLimitText;
    this.simpleStatus = simpleStatus;
  }

  @SerializedName("id")
  @Override
  public String getCompoundId() {
    return compoundId;
  }

  @SerializedName("type")
  @Override
  public String getType() {
    return type;
  }

  @SerializedName("hours")
  @Override
  public String getHours() {
    return hours;
  }

  @SerializedName("activity")
  @Override
  public String getActivity() {
    return activity;
  }

  /**
   * This property's JSON key is "cdrCode", not "status", so any code that reads or writes the JSON
   * by hand must use that key.
   */
  @SerializedName("cdrCode")
  @Override
  public RestrictedAreaStatus getStatus() {
    return status;
  }

  @SerializedName("lowerLimit")
  @Override
  public int getLowerLimit() {
    return lowerLimit;
  }

  @SerializedName("lowerText")
  @Override
  public String getLowerLimitText() {
    return lowerLimitText;
  }

  @SerializedName("upperLimit")
  @Override
  public int getUpperLimit() {
    return upperLimit;
  }

  @SerializedName("simpleStatus")
  @Override
  public String getSimpleStatus() {
    return simpleStatus;
  }

  @SerializedName("upperText")
  @Override
  public String getUpperLimitText() {
    return upperLimitText;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order, showing null references as "null", for example
    // RestrictedArea{compoundId=A, type=null, ..., lowerLimit=0, ...}.
    return "RestrictedArea{"
        + "compoundId=" + compoundId + ", "
        + "type=" + type + ", "
        + "hours=" + hours + ", "
        + "activity=" + activity + ", "
        + "status=" + status + ", "
        + "lowerLimit=" + lowerLimit + ", "
        + "lowerLimitText=" + lowerLimitText + ", "
        + "upperLimit=" + upperLimit + ", "
        + "upperLimitText=" + upperLimitText + ", "
        + "simpleStatus=" + simpleStatus
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any RestrictedArea, not only this class, and reads the other side through its
    // getters, so a different implementation holding the same values compares equal.
    if (o instanceof RestrictedArea) {
      RestrictedArea that = (RestrictedArea) o;
      // compoundId is compared directly because the constructor guarantees it is not null. Every
      // other reference field treats two nulls as equal and null against non-null as unequal, and
      // the int limits are compared with ==.
      return (this.compoundId.equals(that.getCompoundId()))
           && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
           && ((this.hours == null) ? (that.getHours() == null) : this.hours.equals(that.getHours()))
           && ((this.activity == null) ? (that.getActivity() == null) : this.activity.equals(that.getActivity()))
           && ((this.status == null) ? (that.getStatus() == null) : this.status.equals(that.getStatus()))
           && (this.lowerLimit == that.getLowerLimit())
           && ((this.lowerLimitText == null) ? (that.getLowerLimitText() == null) : this.lowerLimitText.equals(that.getLowerLimitText()))
           && (this.upperLimit == that.getUpperLimit())
           && ((this.upperLimitText == null) ? (that.getUpperLimitText() == null) : this.upperLimitText.equals(that.getUpperLimitText()))
           && ((this.simpleStatus == null) ? (that.getSimpleStatus() == null) : this.simpleStatus.equals(that.getSimpleStatus()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order as equals: each step multiplies by 1000003 and XORs in
    // the next field's hash, with null contributing 0. For example, the first step gives 1 *
    // 1000003 = 1000003, which is then XORed with compoundId.hashCode(). Later multiplications
    // overflow int and wrap, which only mixes the bits, and equal objects still always get equal
    // hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= compoundId.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    h$ ^= (hours == null) ? 0 : hours.hashCode();
    h$ *= 1000003;
    h$ ^= (activity == null) ? 0 : activity.hashCode();
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : status.hashCode();
    h$ *= 1000003;
    h$ ^= lowerLimit;
    h$ *= 1000003;
    h$ ^= (lowerLimitText == null) ? 0 : lowerLimitText.hashCode();
    h$ *= 1000003;
    h$ ^= upperLimit;
    h$ *= 1000003;
    h$ ^= (upperLimitText == null) ? 0 : upperLimitText.hashCode();
    h$ *= 1000003;
    h$ ^= (simpleStatus == null) ? 0 : simpleStatus.hashCode();
    return h$;
  }

}
