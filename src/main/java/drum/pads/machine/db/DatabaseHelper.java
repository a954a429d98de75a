/*
 * ORMLite open helper for the app's SQLite database, which stores sample sets and the samples that
 * belong to them. When the database is first created it builds both tables and seeds two default
 * sets, stores the first set's id as the current selection in preferences, and inserts each seeded
 * sample with its set's id. onOpen tells HelperFactory that the database is open. Each DAO is
 * built on first request and cached for the helper's lifetime.
 */
package drum.pads.machine.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import drum.pads.machine.db.daos.SamplesDAO;
import drum.pads.machine.db.daos.SamplesSetsDAO;
import drum.pads.machine.enums.DrumButtonTypeEnum;
import drum.pads.machine.enums.SampleSetStateEnum;
import drum.pads.machine.models.SampleModel;
import drum.pads.machine.models.SamplesSetModel;
import drum.pads.machine.sharedpreferences.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

    private static final String DATABASE_NAME = "drumDB.db";

    private static final int DATABASE_VERSION = 1;

    private SamplesDAO mSamplesDAO;
    private SamplesSetsDAO mSamplesSetsDAO;

    public DatabaseHelper(Context context) {
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database,
                         ConnectionSource connectionSource) {
        try {
            // Both tables must exist before any seeding below.
            TableUtils.createTable(connectionSource, SampleModel.class);
            TableUtils.createTable(connectionSource, SamplesSetModel.class);

            SamplesSetModel samplesSetModel = new SamplesSetModel("Trap", "Default drum kits", SampleSetStateEnum.DEFAULT);
            // The set is inserted before its samples are built so that getId() returns the id the
            // insert assigned.
            getSamplesSetsDAO().create(samplesSetModel);
            // The first seeded set becomes the current selection. This runs during table creation,
            // so the preferences class must already be usable when the database is first opened.
            SharedPreferences.setCurrentSelectedSampleSet(samplesSetModel.getId());
            // Samples from both sets go into one list and are inserted together at the end, once
            // both sets exist. Each sample holds its set id, a file path and the ordinal of its
            // DrumButtonTypeEnum type, so changing the order of that enum changes what stored rows
            // mean.
            List<SampleModel> modelList = new ArrayList<SampleModel>();
            modelList.add(new SampleModel(samplesSetModel.getId(), "trap/bass1.mp3", DrumButtonTypeEnum.SHORT.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "trap/drum1.mp3", DrumButtonTypeEnum.DRUM.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "trap/drum2.mp3", DrumButtonTypeEnum.DRUM.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "trap/bass2.mp3", DrumButtonTypeEnum.SHORT.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "trap/synth1.mp3", DrumButtonTypeEnum.INSTRUMENTAL.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "trap/synth2.mp3", DrumButtonTypeEnum.INSTRUMENTAL.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "trap/kick.mp3", DrumButtonTypeEnum.DRUM.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "trap/hihat.mp3", DrumButtonTypeEnum.DRUM.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "trap/snare.mp3", DrumButtonTypeEnum.DRUM.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "trap/chant.mp3", DrumButtonTypeEnum.SHORT.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "trap/piano1.mp3", DrumButtonTypeEnum.INSTRUMENTAL.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "trap/piano2.mp3", DrumButtonTypeEnum.INSTRUMENTAL.ordinal()));

            // The variable is reused for the second set. Samples added earlier keep the first
            // set's id because the value was passed into their constructors.
            samplesSetModel = new SamplesSetModel("Club", "Default drum kits", SampleSetStateEnum.DEFAULT);
            getSamplesSetsDAO().create(samplesSetModel);
            modelList.add(new SampleModel(samplesSetModel.getId(), "club/drum.mp3", DrumButtonTypeEnum.DRUM.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "club/drum1.mp3", DrumButtonTypeEnum.DRUM.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "club/drum2.mp3", DrumButtonTypeEnum.DRUM.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "club/bass.mp3", DrumButtonTypeEnum.SHORT.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "club/bass1.mp3", DrumButtonTypeEnum.SHORT.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "club/effect.mp3", DrumButtonTypeEnum.SHORT.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "club/loop1.mp3", DrumButtonTypeEnum.INSTRUMENTAL.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "club/loop2.mp3", DrumButtonTypeEnum.INSTRUMENTAL.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "club/loop3.mp3", DrumButtonTypeEnum.INSTRUMENTAL.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "club/loop.mp3", DrumButtonTypeEnum.INSTRUMENTAL.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "club/vocal.mp3", DrumButtonTypeEnum.CHORUS.ordinal()));
            modelList.add(new SampleModel(samplesSetModel.getId(), "club/vocal.mp3", DrumButtonTypeEnum.CHORUS.ordinal()));

            // Rows are inserted one at a time. If one insert throws, the catch below prints the
            // error and returns normally, so rows written before it stay in the database.
            for (SampleModel item:modelList) {
                getSamplesDAO().create(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // The flag is set on every open, and only HelperFactory.releaseHelper clears it.
        HelperFactory.setIsOpened();
    }

    /**
     * SQLite calls this only when DATABASE_VERSION is higher than the stored version. With the
     * version fixed at 1, it does not run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * The DAO is built on first call and cached. If construction throws, the error is printed and
     * null is returned, and the next call tries again.
     */
    public SamplesDAO getSamplesDAO(){
        if(mSamplesDAO == null){
            try {
                mSamplesDAO=new SamplesDAO(getConnectionSource(), SampleModel.class);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return mSamplesDAO;
    }

    /**
     * Uses the same lazy, cached and null-on-failure pattern as getSamplesDAO, here for the sets
     * table.
     */
    public SamplesSetsDAO getSamplesSetsDAO(){
        if(mSamplesSetsDAO == null){
            try {
                mSamplesSetsDAO=new SamplesSetsDAO(getConnectionSource(), SamplesSetModel.class);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return mSamplesSetsDAO;
    }
}
