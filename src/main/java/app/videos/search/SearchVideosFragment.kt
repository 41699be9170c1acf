/*
 * Shows video search results in a three-column grid, fed by this fragment's own SearchViewModel
 * through LiveData. onCreate takes the query from the arguments and asks for the first page.
 * onViewCreated then sets up the recycler, observers, listeners and adapter. Each searchState
 * update drives the two progress views and the error handling, and appends new pages to videos,
 * the list handed to VideoAdapter. Typing a different query opens a new instance of this fragment
 * on the back stack rather than reloading this one.
 */
package app.videos.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchRepository
import app.search.state.SearchState
import app.search.viewmodel.SearchViewModel
import app.search.state.UiResult
import app.util.isNetworkError
import app.videos.adapter.VideoAdapter
import com.zentaza.animatedgiflivewallpapers.R
import com.zentaza.animatedgiflivewallpapers.databinding.FragmentSearchBinding
import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.response.DataFiles
import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.pixelVideo.response.VideoMainClass
import com.app.myapplication.room.DataBaseModule
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

class SearchVideosFragment : Fragment() {

    private lateinit var bindView: FragmentSearchBinding
    /**
     * Used as the back-stack entry name when a new search fragment is added.
     */
    val fragmentTag: String = "SearchVideos"

    /**
     * Holds every page loaded so far. Its size before an append is the position the grid scrolls
     * to afterwards.
     */
    private var videos = ArrayList<DataFiles>()


    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var bundle: Bundle

    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var vidAdapter: VideoAdapter

    /* Search-related fields */
    private lateinit var searchRepo: SearchRepository

    /**
     * viewModels() scopes the ViewModel to this fragment, so each stacked search fragment keeps
     * its own query and results.
     */
    private val viewModel by viewModels<SearchViewModel>()

    /**
     * Called from onCreate, the load-more button and the retry sheet, and each time asks the
     * ViewModel for the next page.
     */
    private fun loadVideos() {
        /* Invoke the search operation */
        viewModel.loadNextPage()
    }

    private fun observeViewModel() {
        viewModel.searchResults.observe(viewLifecycleOwner) { newVideos ->
            onVideosChanged(newVideos)
        }

        viewModel.searchState.observe(viewLifecycleOwner) { result ->
            onSearchStateChanged(result)
        }
    }
    private fun onVideosChanged(newVideos: List<DataFiles>) {}

    private fun onSearchStateChanged(result: UiResult<SearchState>) {
        when (val state = result.data) {
            is SearchState.Error -> {
                bindView.videoProgressSearch.visibility = View.INVISIBLE
                bindView.videoProgressLoadMore.visibility = View.INVISIBLE
                val throwable = state.throwable

                // A network failure opens the retry sheet. Any other failure, or one with a null
                // throwable, only shows the error code as a toast.
                if (throwable != null && throwable.isNetworkError)
                    showRetrySheet(requireContext())
                else
                    Toast.makeText(requireContext(), state.code.toString(), Toast.LENGTH_LONG).show()
            }
            is SearchState.Loading -> {
                // Passing false puts the text back without submitting it.
                bindView.videoSearchView.setQuery(viewModel.query, false)
                bindView.videoProgressSearch.visibility = View.VISIBLE
            }

            is SearchState.Success -> {
                /* Set repository */
                viewModel.repository = searchRepo
                val size: Int
                bindView.apply {
                    videoProgressLoadMore.visibility = View.INVISIBLE
                    videoProgressSearch.visibility = View.INVISIBLE
                    videoRvVideos.visibility = View.VISIBLE
                }

                // Without shouldLoadMore, a Success still hides both progress views and shows the
                // grid, but the list is left unchanged.
                if (viewModel.shouldLoadMore) {
                    // Example: with 30 items shown and a page of 15 arriving, size is 30 and the
                    // list grows to 45. The grid then scrolls to position 30, the first new item.
                    size = videos.size
                    videos.addAll(state.wallpapers.videos)
                    vidAdapter.notifyDataSetChanged()
                    bindView.videoRvVideos.scrollToPosition(size)
                    // isSearching is set true by the load-more button and is cleared only on this
                    // path.
                    viewModel.isSearching = false /* Done searching */
                }
            }
        }
    }

    private fun setupRecycler() {
        // Builds the repository that the Success branch hands to the ViewModel. searchRepo is
        // lateinit, so this must run before any Success is observed.
        val context = requireActivity().applicationContext
        val dao = DataBaseModule.getInstance(context).searchDao()
        searchRepo = SearchRepository(dao)

        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        bundle = Bundle()



        // Three columns, scrolling vertically, laid out top to bottom.
        gridLayoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        gridLayoutManager.reverseLayout = false

        bindView.videoRvVideos.layoutManager = gridLayoutManager

        bindView.videoRvVideos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                // When this is false, the list cannot scroll further down, so it is at the bottom.
                val canScrollVertically = rv.canScrollVertically(1) /* 1 for down */

                // Load more shows only when the list sits at the bottom and has stopped scrolling.
                // Any drag or fling hides it again.
                if (!canScrollVertically) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        bindView.videoBtLoadMore.visibility = View.VISIBLE
                    } else bindView.videoBtLoadMore.visibility = View.INVISIBLE
                } else bindView.videoBtLoadMore.visibility = View.INVISIBLE
            }
        })
    }

    private fun setupSearchListeners() {
        bindView.videoSearchView.apply {
            setOnSearchClickListener {
                return@setOnSearchClickListener
            }

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                // Each text change logs an event and adds a new SearchVideosFragment on top,
                // keeping this one below it on the back stack. Text set back to this fragment's
                // own query (as Loading does) opens nothing.
                override fun onQueryTextChange(query: String?): Boolean {
                    query?.takeIf { it != viewModel.query }?.let {
                        bundle.putString("key_for_log_event", it)
                        firebaseAnalytics.logEvent("search_clicked", bundle)

                        // The host must be an AppCompatActivity, or this cast throws.
                        val fm = (this@SearchVideosFragment.context as AppCompatActivity).supportFragmentManager

                        // The same bundle carries both the logged key and the query, and a copy
                        // of it becomes the new fragment's arguments.
                        bundle.putString("query", it)

                        val frag = SearchVideosFragment()
                        // The Bundle copy constructor takes a snapshot, so later putString calls
                        // on the shared bundle don't change the new fragment's arguments.
                        frag.arguments = Bundle(bundle)

                        fm.beginTransaction().apply {
                            // add keeps this fragment under the new one, and back then pops to it.
                            add(R.id.fragment_container, frag)
                            addToBackStack(SearchVideosFragment().fragmentTag)
                            commit()
                        }

                        vidAdapter.notifyDataSetChanged()
                    }
                    // Returning false leaves the SearchView's default handling in place.
                    return false
                }

            })
        }

        // Shows the small progress view and requests the next page. The Success branch appends it
        // when shouldLoadMore holds.
        bindView.videoBtLoadMore.setOnClickListener {
            bindView.videoProgressLoadMore.visibility = View.VISIBLE
            viewModel.isSearching = true
            loadVideos()
        }
    }

    /**
     * Tapping outside and swiping down don't close the sheet. Retry asks for the page again and
     * then dismisses it.
     */
    private fun showRetrySheet(context: Context) {
        val bottomSheetView = LayoutInflater
            .from(context)
            .inflate(R.layout.network_error_bottom_sheet, null)

        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)

        bottomSheetDialog.apply {
            setContentView(bottomSheetView)

            val btRetry = bottomSheetView.findViewById<Button>(R.id.btRetry)
            btRetry.setOnClickListener {
                loadVideos()
                bottomSheetDialog.dismiss()
            }

            setCanceledOnTouchOutside(false)
            behavior.isHideable = false
            show()
        }
    }

    private fun setupAdapter() {
        vidAdapter = VideoAdapter(requireContext(), videos)

        bindView.videoRvVideos.apply {
            // Stops any fling in progress before the adapter is swapped in.
            stopScroll()
            adapter = vidAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /* Initialise query text for a new instance of SearchVideosFragment */
        viewModel.query = arguments?.get("query").toString()
        // Starts loading before the view exists. The result reaches the UI once onViewCreated
        // observes the LiveData, which delivers its current value.
        loadVideos()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater; the inflater parameter is not used.
        bindView = FragmentSearchBinding.inflate(layoutInflater, container, false)
        return bindView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the query listener is attached, so setting the text here cannot open a new
        // fragment.
        bindView.videoSearchView.setQuery(viewModel.query, false)

        // Must come before observeViewModel, because observing may deliver a stored Success at
        // once, and that branch reads searchRepo.
        setupRecycler()
        observeViewModel()
        setupSearchListeners()
        // The adapter is attached last, after the observers, so a replayed Success that calls
        // vidAdapter before this line would hit an uninitialised lateinit.
        setupAdapter()

        // The listener is attached by now, but the text equals viewModel.query, so
        // onQueryTextChange ignores it.
        bindView.videoSearchView.setQuery(viewModel.query, false)
    }
}
