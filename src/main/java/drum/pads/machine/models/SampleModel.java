/*
 * ORMLite entity for one sample, stored as a row of samplesTable holding a generated id, the
 * owning set's id, a path and a colour. The owning set's column is named by SAMPLE_SET_ID_FIELD,
 * so queries can filter samples by set using the same string the mapping uses.
 */
package drum.pads.machine.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Represents model of sample which consist information
 * about its path.
 */
@DatabaseTable(tableName = "samplesTable")
public class SampleModel {

    /**
     * ORMLite fills this when the row is created; objects built with the three-argument
     * constructor keep 0 until then.
     */
    @DatabaseField(generatedId = true)
    private long mId;

    @DatabaseField(columnName = SAMPLE_SET_ID_FIELD)
    private long mSampleSetId;

    @DatabaseField
    private String mPath;

    @DatabaseField
    private int mColor;

    public static final String SAMPLE_SET_ID_FIELD = "sample_set_id";

    /**
     * ORMLite needs a no-argument constructor to build objects from rows it reads.
     */
    public SampleModel() {
    }

    public SampleModel(long sampleSetId, String path, int color) {
        mSampleSetId = sampleSetId;
        mPath = path;
        mColor = color;
    }

    public SampleModel(long id, long sampleSetId, String path, int color) {
        mId = id;
        mSampleSetId = sampleSetId;
        mPath = path;
        mColor = color;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public long getSampleSetId() {
        return mSampleSetId;
    }

    public void setSampleSetId(long sampleSetId) {
        mSampleSetId = sampleSetId;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        this.mColor = color;
    }
}
