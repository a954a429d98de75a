/*
 * ORMLite DAO for sample rows, keyed by a long id, that adds lookups of every sample belonging to
 * one sample set, either by set id or by set model.
 */
package drum.pads.machine.db.daos;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import drum.pads.machine.models.SampleModel;
import drum.pads.machine.models.SamplesSetModel;

import java.sql.SQLException;
import java.util.List;

public class SamplesDAO extends BaseDaoImpl<SampleModel, Long> {

    public SamplesDAO(ConnectionSource connectionSource,
                      Class<SampleModel> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Filters on the set-id column. Any query error is printed and null is returned, so callers
     * must handle null as well as an empty list.
     */
    public List<SampleModel> getSamples(long samplesSetModelId){
        List<SampleModel> list = null;
        QueryBuilder<SampleModel, Long> queryBuilder = queryBuilder();
        try {
            queryBuilder.where().eq(SampleModel.SAMPLE_SET_ID_FIELD, samplesSetModelId);
            PreparedQuery<SampleModel> preparedQuery = queryBuilder.prepare();
            list = query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A null set returns null without running a query.
     */
    public List<SampleModel> getSamples(SamplesSetModel samplesSetModel){
        List<SampleModel> list = null;
        if(samplesSetModel != null){
            list = getSamples(samplesSetModel.getId());
        }
        return list;
    }
}
