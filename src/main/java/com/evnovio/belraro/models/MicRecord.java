/*
 * Serializable record of one microphone recording (title, length, date, UID, file name, path and
 * amplitude bytes) with getters and setters, a toString for logging, and ordering by date.
 */
package com.evnovio.belraro.models;

import java.io.Serializable;

public class MicRecord implements Comparable<MicRecord>, Serializable {

    private String mTitle=""; // имя для отображение
    private long mLength=0; // длительность записи
    private long mDate=0; // дата записи
    private String mUID="";
    private String mFileName=""; // Имя файла записи
    private String mPath=""; // Путь к файлу
    /**
     * Starts as an empty array because toString reads its length; setting it to null makes
     * toString throw NullPointerException.
     */
    private byte[] mAmplitudes=new byte[0];

    public MicRecord() {}

    public String getTitle() {
        return mTitle;
    }
    public void setTitle(String title) {
        mTitle = title;
    }
    public long getLength() {
        return mLength;
    }
    public void setLength(long length) {
        mLength = length;
    }
    public long getDate() {
        return mDate;
    }
    public void setDate(long date) {
        mDate = date;
    }
    public String getUID() {
        return mUID;
    }
    public void setUID(String uID) {
        mUID = uID;
    }
    public String getFileName() {
        return mFileName;
    }
    public void setFileName(String fileName) {
        mFileName = fileName;
    }
    public String getPath() {
        return mPath;
    }
    public void setPath(String path) {
        mPath = path;
    }
    public byte[] getAmplitudes() {
        // Returns the stored array itself, so changes made by the caller show up in this record.
        return mAmplitudes;
    }
    public void setAmplitudes(byte[] amplitudes) {
        mAmplitudes = amplitudes;
    }

    @Override
    public String toString() {
        return "Record{" +
                "Title='" + mTitle + '\'' +
                ", Length=" + mLength +
                ", Date=" + mDate +
                ", UID='" + mUID + '\'' +
                ", FileName='" + mFileName + '\'' +
                ", Path='" + mPath + '\'' +
                ", Amplitudes = " + mAmplitudes.length +
                '}';
    }

    // Сравниваем объекты по дате
    @Override public int compareTo(MicRecord o) {
        // Ascending by date: the record with the smaller mDate sorts first and equal dates compare
        // as 0; comparing instead of subtracting keeps the long difference from overflowing an
        // int.
        return getDate() < o.getDate() ? -1 : getDate() == o.getDate() ? 0 : 1;
    }

}
