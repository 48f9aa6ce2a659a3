package com.jalrofen.sschoolbadge.smartschoolbadge.login.model.bean;

import org.litepal.crud.DataSupport;

/**
 * The stored account row that AccountHelper keeps in its LitePal table (at most one row); the
 * helpers only save, find and delete whole rows.
 */
public class MdlAccount extends DataSupport {
}
