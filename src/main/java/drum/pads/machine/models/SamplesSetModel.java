/*
 * ORMLite entity for a sample set, stored in samplesSetsTable with a generated id, title,
 * description and download state. The state is kept as the int from SampleSetStateEnum.getId and
 * converted back on read, so the enum's constant order decides what stored numbers mean.
 */
package drum.pads.machine.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import drum.pads.machine.enums.SampleSetStateEnum;

/**
 * Represents model of sample sets. Contains title, description and state which represents
 * current download state of the set.
 */
@DatabaseTable(tableName = "samplesSetsTable")
public class SamplesSetModel {

    @DatabaseField(generatedId = true)
    private long mId;

    @DatabaseField
    private String mTitle;

    @DatabaseField
    private String mDescription;

    /**
     * Holds the state's ordinal: 0 DEFAULT, 1 ON_SERVER, 2 DOWNLOADED.
     */
    @DatabaseField
    private int mSampleSetState;

    /**
     * Required by ORMLite to create instances when reading rows.
     */
    public SamplesSetModel() {

    }

    /**
     * A null state throws here, because getId is called on it.
     */
    public SamplesSetModel(String title, String description, SampleSetStateEnum sampleSetStateEnum) {
        mTitle = title;
        mDescription = description;
        mSampleSetState = sampleSetStateEnum.getId();
    }

    public SamplesSetModel(long id, String title, String description, SampleSetStateEnum sampleSetStateEnum) {
        this.mId = id;
        this.mTitle = title;
        mDescription = description;
        mSampleSetState = sampleSetStateEnum.getId();
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * Gives null if the stored int lies outside the enum's range.
     */
    public SampleSetStateEnum getSampleSetState() {
        return SampleSetStateEnum.getStateFromId(mSampleSetState);
    }

    public void setSampleSetState(SampleSetStateEnum sampleSetState) {
        mSampleSetState = sampleSetState.getId();
    }
}
