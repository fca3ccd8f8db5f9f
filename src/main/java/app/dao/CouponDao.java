/*
 * Declares a final DAO type that adds no members to AbstractDao.
 */
package app.dao;

import com.cysanix.smarttouch.sem.tools.dao.AbstractDao;

public final class CouponDao extends AbstractDao {
}
