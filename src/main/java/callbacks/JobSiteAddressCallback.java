package callbacks;

import com.meldarex.copelandmobile.Models.JobSiteAddressModel;

import java.util.List;

/**
 * Receives the job-site addresses the backend found, or onFailure when it did not answer.
 */
public interface JobSiteAddressCallback {
    void onFailure();

    void onSuccess(List<JobSiteAddressModel> jobSiteAddressModels);
}
