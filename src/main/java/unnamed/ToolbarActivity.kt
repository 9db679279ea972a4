/*
 * Gives subclasses a custom toolbar. Each setContentView call wires the layout's back view to
 * finish and installs the toolbar as the support action bar with its built-in title and home icons
 * hidden. Titles then go into the layout's own title view.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.garlevan.textonphotos.R

open class ToolbarActivity :
    AppCompatActivity() {
    private lateinit var mTitle: CharSequence

    private lateinit var toolbar: Toolbar
    private lateinit var mTitleView: TextView
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        mTitleView = findViewById<View>(R.id.title) as TextView
        val home_icon = findViewById<View>(R.id.home_icon) as ImageView
        val back: View = findViewById(R.id.back)
        back.setOnClickListener { v -> finish() }

        toolbar.contentInsetStartWithNavigation = 0
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) actionBar.setDisplayShowHomeEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(false)
        actionBar?.setDisplayShowTitleEnabled(false)
        // Each setContentView resets the title to R.string.back, so a subclass sets its own title
        // afterwards.
        mTitle = getString(R.string.back)
        setTitle(mTitle)
    }

    /**
     * Uses mTitleView, so calling this before setContentView throws for the uninitialized lateinit
     * field.
     */
    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        this.mTitle = title
        mTitleView.setText(this.mTitle)
    }
}
