/*
 * Connects twenty-three view fields of TestFragment to views found by id under the given root
 * view, and clears them later. The constructor runs once for each bind with the fragment as target
 * and fills each field with a view of the stated type. A missing id or a wrong view type stops
 * binding with an exception rather than leaving a field null. unbind sets every field and the
 * stored target back to null, so the fragment must not use these fields after that call.
 */
package com.valnedor.scoliosis.test;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnedor.scoliosis.R;

public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
    /**
     * Kept only so that unbind can reach the same fragment; it is null after unbind.
     */
    protected T target;

    public TestFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Field and id names differ here, since deptFormCard is found under m_form_card, so
        // renaming either the id in the layout or the field in the class means changing this line
        // too.
        target.deptFormCard = Utils.findRequiredViewAsType(source, R.id.m_form_card, "field 'deptFormCard'", LinearLayout.class);
        target.deptStudentNum = Utils.findRequiredViewAsType(source, R.id.dept_student_num, "field 'deptStudentNum'", LinearLayout.class);
        target.deptClassInfo = Utils.findRequiredViewAsType(source, R.id.dept_class_info, "field 'deptClassInfo'", LinearLayout.class);
        target.nan = Utils.findRequiredViewAsType(source, R.id.nan, "field 'nan'", RadioButton.class);
        target.nv = Utils.findRequiredViewAsType(source, R.id.nv, "field 'nv'", RadioButton.class);
        target.RadioGroup1 = Utils.findRequiredViewAsType(source, R.id.RadioGroup1, "field 'RadioGroup1'", RadioGroup.class);
        // school is looked up under the id schoolName; the quoted text names the field, so an
        // error message points at the field and not at the id.
        target.school = Utils.findRequiredViewAsType(source, R.id.schoolName, "field 'school'", TextView.class);
        target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
        target.gradelin = Utils.findRequiredViewAsType(source, R.id.gradelin, "field 'gradelin'", LinearLayout.class);
        target.classs = Utils.findRequiredViewAsType(source, R.id.classs, "field 'classs'", TextView.class);
        target.classlin = Utils.findRequiredViewAsType(source, R.id.classlin, "field 'classlin'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.stuNumber = Utils.findRequiredViewAsType(source, R.id.stuNumber, "field 'stuNumber'", EditText.class);
        target.submitPhotogra = Utils.findRequiredViewAsType(source, R.id.submitPhotogra, "field 'submitPhotogra'", ImageView.class);
        target.mEvaluateBack = Utils.findRequiredViewAsType(source, R.id.m_evaluate_back, "field 'mEvaluateBack'", CardView.class);
        target.ivBodyBack = Utils.findRequiredViewAsType(source, R.id.ivBodyBack, "field 'ivBodyBack'", ImageView.class);
        target.timedata = Utils.findRequiredViewAsType(source, R.id.timedata, "field 'timedata'", TextView.class);
        target.selecttime = Utils.findRequiredViewAsType(source, R.id.selecttime, "field 'selecttime'", LinearLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.timesequ = Utils.findRequiredViewAsType(source, R.id.timesequ, "field 'timesequ'", LinearLayout.class);
        // recyclerview comes from the id recycler, and the cast requires that view to be a
        // support-library RecyclerView.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", RecyclerView.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        // The layout must hold a SmartRefreshLayout under this id, or the cast inside
        // findRequiredViewAsType fails.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of this method, so a repeated call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.deptFormCard = null;
        target.deptStudentNum = null;
        target.deptClassInfo = null;
        target.nan = null;
        target.nv = null;
        target.RadioGroup1 = null;
        target.school = null;
        target.grade = null;
        target.gradelin = null;
        target.classs = null;
        target.classlin = null;
        target.name = null;
        target.stuNumber = null;
        target.submitPhotogra = null;
        target.mEvaluateBack = null;
        target.ivBodyBack = null;
        target.timedata = null;
        target.selecttime = null;
        target.time = null;
        target.timesequ = null;
        target.recyclerview = null;
        target.linear = null;
        target.refreshLayout = null;

        // Clearing the target last is what lets the check at the top catch any later call.
        this.target = null;
    }
}
