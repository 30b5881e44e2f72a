/*
 * Narrows in-memory lists of entity beans to those whose chosen text fields contain a keyword,
 * compared in upper case. All five methods share one shape. Mode 2 searches one field. Mode 1
 * searches another field and then runs on into the mode 2 search. Any other mode tests all listed
 * fields in a single pass. Matches are appended to a new list in input order, and the input list
 * is never modified. Only the Gdm01 and Gfm01 filters treat a null or blank keyword specially, by
 * handing back the input list itself.
 */
package com.rentelor.empclient.service;

import com.rentelor.empclient.entities.EmpPics;
import com.rentelor.empclient.entities.Gdm01;
import com.rentelor.empclient.entities.Gfm01;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.entities.View_Work;

import java.util.ArrayList;
import java.util.List;

public class DataService {

    /**
     * When keywords is null or blank, the method returns ls unchanged: the same reference,
     * possibly null. Otherwise it returns a new list, which is empty when ls is null or empty. For
     * example, keywords "ab" becomes "AB" and matches a Gda01c of "xab1", since that upper-cases
     * to "XAB1".
     */
    public static List<Gdm01> filterGdm01ByKeywords(List<Gdm01> ls, String keywords, int mode) {
        List<Gdm01> retLs = null;
        if (keywords != null && !keywords.trim().equals("")) {
            retLs = new ArrayList<Gdm01>();
            String s = keywords.toUpperCase();
            if (ls != null && ls.size() > 0) {
                switch (mode) {
                    // There is no break here, so after collecting Gda01c matches, control runs on
                    // into the Gda03c loop. A bean matching both fields is added once by each
                    // loop, with ID matches first.
                    case 1:  //  ID有就代表ID+卡号混合查询，同时进行的
                        for (Gdm01 bean : ls) {
                            if (bean.getGda01c() != null && bean.getGda01c().toUpperCase().contains(s)) {
                                retLs.add(bean);
                            }
                        }
                    case 2: //  卡号查询
                        for (Gdm01 bean : ls) {
                            if (bean.getGda03c() != null && bean.getGda03c().toUpperCase().contains(s)) {
                                retLs.add(bean);
                            }
                        }
                        break;
                }
                // Modes other than 1 and 2 skip the switch and use this combined test, which adds
                // each bean at most once even when several fields match.
                if (mode != 1 && mode != 2)
                for (Gdm01 bean : ls) {
                    // Gda10f is matched through its toString form against the upper-cased keyword,
                    // without upper-casing that side.
                    if ((bean.getGda01c() != null && bean.getGda01c().toUpperCase().contains(s))
                            || (bean.getGda03c() != null && bean.getGda03c().toUpperCase().contains(s))
                            || (bean.getGda10f() != null && bean.getGda10f().toString().contains(s))) {
                        retLs.add(bean);
                    }
                }
            }
        } else {
            // A blank keyword means no filtering, so the caller receives its own list rather than
            // a copy.
            retLs = ls;
        }
        return retLs;
    }

    /**
     * Same rules as the Gdm01 filter, applied to Gfa01c, Gfa03c and the string form of Gfa11f.
     */
    public static List<Gfm01> filterGfm01ByKeywords(List<Gfm01> ls, String keywords, int mode) {
        List<Gfm01> retLs = null;
        if (keywords != null && !keywords.trim().equals("")) {
            retLs = new ArrayList<Gfm01>();
            String s = keywords.toUpperCase();
            if (ls != null && ls.size() > 0) {
                switch (mode) {
                    // Mode 1 has no break, so the Gfa03c loop below also runs and appends its
                    // matches after the Gfa01c ones.
                    case 1:  //  ID有就代表ID+卡号混合查询，同时进行的
                        for (Gfm01 bean : ls) {
                            if (bean.getGfa01c() != null && bean.getGfa01c().toUpperCase().contains(s)) {
                                retLs.add(bean);
                            }
                        }
                    case 2://  卡号混合定位查询
                        for (Gfm01 bean : ls) {
                            if (bean.getGfa03c() != null && bean.getGfa03c().toUpperCase().contains(s)) {
                                retLs.add(bean);
                            }
                        }
                        break;
                }
                if (mode != 1 && mode != 2)
                for (Gfm01 bean : ls) {
                    if ((bean.getGfa01c() != null && bean.getGfa01c().toUpperCase().contains(s))
                            || (bean.getGfa03c() != null && bean.getGfa03c().toUpperCase().contains(s))
                            || (bean.getGfa11f() != null && bean.getGfa11f().toString().contains(s))) {
                        retLs.add(bean);
                    }
                }
            }
        } else {
            retLs = ls;
        }
        return retLs;
    }

    /**
     * There is no blank-keyword shortcut here. An empty keyword is contained in every string, so
     * in the combined mode each bean with a non-null Haa01c or Haa02c is kept. A null or empty ls
     * yields an empty list.
     */
    public static List<Ham01Bean> filterHam01ByKeywords(List<Ham01Bean> ls, String keywords, int mode) {
        List<Ham01Bean> retLs = new ArrayList<Ham01Bean>();
        if (ls != null && ls.size() > 0) {
            switch (mode) {
                case 1:
                    for (Ham01Bean bean : ls) {
                        if (bean.getHaa01c() != null && bean.getHaa01c().toUpperCase().contains(keywords.toUpperCase())) {
                            retLs.add(bean);
                        }
                    }
                // Mode 1 reaches this loop too, so for mode 1 the Haa01c matches come first,
                // followed by the Haa02c matches.
                case 2:  //  ID有就代表ID+卡号混合查询，同时进行的
                    for (Ham01Bean bean : ls) {
                        if (bean.getHaa02c() != null && bean.getHaa02c().toUpperCase().contains(keywords.toUpperCase())) {
                            retLs.add(bean);
                        }
                    }
                break;
            }
            if (mode != 1 && mode != 2)
            for (Ham01Bean bean : ls)
                if ((bean.getHaa01c() != null && bean.getHaa01c().toUpperCase().contains(keywords.toUpperCase()))
                        || (bean.getHaa02c() != null && bean.getHaa02c().toUpperCase().contains(keywords.toUpperCase())))
                    retLs.add(bean);
        }
        return retLs;
    }


    /**
     * Mode 1 filters by Empid and then also by Wtitle, as case 1 runs on into case 2. Mode 2
     * filters by Wtitle alone, and other modes accept either field. The result is always a new
     * list.
     */
    public static List<EmpPics> filterEmpPicsByKeywords(List<EmpPics> ls, String keywords,int mode){
        List<EmpPics> retLs = new ArrayList<EmpPics>();
        if(ls != null && ls.size()>0){
            switch (mode){
                case 1:
                    for(EmpPics bean : ls)
                        if(bean.getEmpid() != null && bean.getEmpid().toUpperCase().contains(keywords.toUpperCase()))
                            retLs.add(bean);
                case 2:
                    for(EmpPics bean : ls)
                        if(bean.getWtitle() != null && bean.getWtitle().toUpperCase().contains(keywords.toUpperCase()))
                            retLs.add(bean);
                    break;
            }
            if(mode != 1 && mode != 2)
            for(EmpPics bean : ls)
                if((bean.getEmpid() != null && bean.getEmpid().toUpperCase().contains(keywords.toUpperCase()))
                        || (bean.getWtitle() != null && bean.getWtitle().toUpperCase().contains(keywords.toUpperCase())))
                    retLs.add(bean);
        }
        return retLs;
    }

    /**
     * Same structure over WorkTitle and RealName. Mode 1 checks WorkTitle and continues into the
     * RealName loop, mode 2 checks RealName only, and any other mode keeps a bean when either
     * field contains the keyword.
     */
    public static List<View_Work> filterFZoneEmpPicsByKeywords(List<View_Work> ls, String keywords, int mode) {
        List<View_Work> retLs = new ArrayList<View_Work>();
        if (ls != null && ls.size() > 0) {
            switch (mode) {
                case 1:
                    for (View_Work bean : ls)
                        if (bean.getWorkTitle() != null && bean.getWorkTitle().toUpperCase().contains(keywords.toUpperCase()))
                            retLs.add(bean);
                case 2:
                    for (View_Work bean : ls)
                        if (bean.getRealName() != null && bean.getRealName().toUpperCase().contains(keywords.toUpperCase()))
                            retLs.add(bean);
                    break;
            }
            if (mode != 1 && mode != 2)
            for (View_Work bean : ls)
                if ((bean.getWorkTitle() != null && bean.getWorkTitle().toUpperCase().contains(keywords.toUpperCase()))
                        || (bean.getRealName() != null && bean.getRealName().toUpperCase().contains(keywords.toUpperCase())))
                    retLs.add(bean);
        }
        return retLs;
    }
}
