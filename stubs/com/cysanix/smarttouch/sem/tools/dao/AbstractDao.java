package com.cysanix.smarttouch.sem.tools.dao;

/**
 * Stand-in for the SmartTouch SE manager's base of its data access objects, which no registry
 * here serves. The app's DAOs (BaseDao, CouponDao) extend it and add nothing; the SDK's base gives
 * them nothing the app calls, so it declares no members.
 */
public abstract class AbstractDao {
}
