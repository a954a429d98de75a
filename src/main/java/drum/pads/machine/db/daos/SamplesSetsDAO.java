/*
 * ORMLite DAO for sample-set rows that wraps single-row and full-table reads, printing errors
 * instead of throwing them.
 */
package drum.pads.machine.db.daos;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import drum.pads.machine.models.SamplesSetModel;

import java.sql.SQLException;
import java.util.List;

public class SamplesSetsDAO extends BaseDaoImpl<SamplesSetModel, Long> {

    public SamplesSetsDAO(ConnectionSource connectionSource,
                      Class<SamplesSetModel> dataClass) throws SQLException {

        super(connectionSource, dataClass);
    }

    /**
     * Null here means either that no row has this id or that the query failed.
     */
    public SamplesSetModel getSamplesSet(long id){
        SamplesSetModel samplesSetModel = null;
        try {
            samplesSetModel = queryForId(id);
        }catch (Exception e){
            e.printStackTrace();
        }
        return samplesSetModel;
    }

    /**
     * Null means the query failed, while an empty table gives an empty list.
     */
    public List<SamplesSetModel> getSamplesSets(){
        List<SamplesSetModel> list = null;
        try {
            list = queryForAll();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

}
