/*
 * Declares an abstract DAO type that adds no members to AbstractDao.
 */
package app.dao;

import com.cysanix.smarttouch.sem.tools.dao.AbstractDao;

public abstract class BaseDao extends AbstractDao {
}
