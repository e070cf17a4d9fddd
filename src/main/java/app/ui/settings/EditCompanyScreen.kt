/*
 * Shows a scrolling form for editing the company profile. Every field is read from the view
 * model's collected UI state, and each edit goes back through a matching setter. The logo header
 * raises a source dialog, controlled by the state's shouldShowLogoPicker flag, which either
 * launches a gallery picker or asks for camera permission before taking a preview photo; both
 * paths end in uploadImage with a Uri. The Save button checks the required fields locally before
 * calling save. A LaunchedEffect that watches isSaved then shows a toast and calls onSave once the
 * view model reports success.
 */
package app.ui.settings

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.outlined.Business
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import java.io.ByteArrayOutputStream

@SuppressLint("LocalContextResourcesRead")
@Composable
fun EditCompanyScreen(
    onBack: () -> Unit,
    onSave: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BusinessProfileViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The State holder is kept beside the delegated value because SocialLinksContent is given the
    // holder itself, not a snapshot of its fields.
    val uiStateHolder = viewModel.uiStateFlow.collectAsState()
    val uiState by uiStateHolder

    // Gallery result handler: a null Uri, meaning nothing was picked, does nothing.
    val imagePicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            // The stream is opened and read in full only as a gate. uploadImage receives the
            // original Uri, and only when bytes came back, so a null stream skips the upload.
            try {
                val inputStream = context.contentResolver.openInputStream(uri)
                val bytes = inputStream?.readBytes()
                inputStream?.close()
                bytes?.let { viewModel.uploadImage(uri) }
            } catch (e: Exception) {
                // An image that cannot be read leaves the current logo unchanged
            }
        }
    }

    // --- CAMERA & LOGO LOGIC ---

    // Camera launcher
    val takePicture =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
            if (bitmap != null) {
                // The preview bitmap is compressed to JPEG at quality 90 in memory, then written
                // to a fixed file name in the cache directory. Each new photo therefore overwrites
                // the previous one before its file Uri is passed to uploadImage.
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                viewModel.uploadImage(Uri.fromFile(java.io.File(context.cacheDir, "company_logo_camera.jpg").apply { writeBytes(stream.toByteArray()) }))
            }
        }

    // On grant, this starts the camera and closes the logo dialog by copying the state with
    // shouldShowLogoPicker set to false. On denial, only a toast appears and the dialog stays
    // open.
    val requestCameraPermission =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                takePicture.launch(null)
                viewModel.uiState.value = viewModel.uiState.value.copy(shouldShowLogoPicker = false)
            } else {
                Toast.makeText(context, "Camera permission denied", Toast.LENGTH_SHORT).show()
            }
        }

    // --- SAVE SUCCESS HANDLER ---
    LaunchedEffect(uiState.isSaved) {
        // The effect restarts each time isSaved changes, and this check skips the false value,
        // including the first one, so the toast and onSave run only when it turns true.
        if (uiState.isSaved) {
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show()
            onSave()
        }
    }

    // Scaffold is used only for its innerPadding, which the column adds after its own content
    // padding. Because verticalScroll comes before both paddings, they sit inside the scrolled
    // content and move with it.
    Scaffold(



        ) { innerPadding ->
        // This is the background box
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(colors = listOf(Color(0xFF010101), Color(0xFF010312))))
        ) {
            // This column holds all the content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(SetupScreenDefaults.ContentPadding)
                    .padding(innerPadding)
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }

                // The edit action goes through showLogoPicker, which raises the dialog flag. The
                // dialog is composed after the Scaffold, so it draws over the form.
                CompanyLogoHeader(
                    logoData = uiState.logoData,
                    onEditClick = { showLogoPicker(viewModel) },
                )

                Spacer(modifier = Modifier.height(24.dp))

                SetupCard(
                    heroTitle = "Company Information",
                    heroIcon = Icons.Outlined.Business,
                    stepTitle = null,
                    stepNumber = null,
                    isPortrait = true
                ) {
                    // Each field shows the current state value and sends every keystroke straight
                    // back through its view-model setter, so the form keeps no local copy of its
                    // own.
                    CompanyNameField(
                        value = uiState.companyName,
                        onValueChange = { viewModel.setCompanyName(it) },
                        modifier = Modifier.fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    BusinessTypeAndEinRow(
                        businessType = uiState.businessType,
                        onBusinessTypeChange = { viewModel.setBusinessType(it) },
                        ein = uiState.ein,
                        onEinChange = { viewModel.setEin(it) }
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // The same AddressField serves both the address and the website. Here it may
                    // wrap and is at least two lines tall.
                    AddressField(
                        label = "Business Address",
                        value = uiState.address,
                        onValueChange = { viewModel.setAddress(it) },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = false,
                        minLines = 2
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    ContactInfoRow(
                        phone = uiState.phone,
                        onPhoneChange = { viewModel.setPhone(it) },
                        email = uiState.email,
                        onEmailChange = { viewModel.setEmail(it) }
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    AddressField(
                        label = "Website (Optional)",
                        value = uiState.website,
                        onValueChange = { viewModel.setWebsite(it) },
                        modifier = Modifier.fillMaxWidth()
                    )

                    // This receives the State holder instead of plain values, so it reads the
                    // current state itself whenever it recomposes.
                    SocialLinksContent(uiStateHolder, viewModel)
                }

                Spacer(modifier = Modifier.height(24.dp))

                SetupCard(
                    heroTitle = "Complete",
                    heroIcon = Icons.Outlined.CheckCircle,
                    stepTitle = null,
                    stepNumber = null,
                    isPortrait = true
                ) {
                    Text(
                        "Review your information and save.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // The summary mirrors six of the form's values and updates as they change. The
                    // website and social links are not passed to it.
                    SummarySection(
                        companyName = uiState.companyName,
                        businessType = uiState.businessType,
                        ein = uiState.ein,
                        address = uiState.address,
                        phone = uiState.phone,
                        email = uiState.email
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // Only company name, business type and phone are required. Blank means empty
                    // or whitespace only, so a name of three spaces still fails.
                    val isFormValid = uiState.companyName.isNotBlank() &&
                            uiState.businessType.isNotBlank() &&
                            uiState.phone.isNotBlank()

                    // The button is enabled even when the form is incomplete, so validation
                    // happens in the click handler: invalid input gets an "Info Missing" toast
                    // instead of a save call.
                    Button(
                        onClick = {
                            if (isFormValid) {
                                viewModel.save()
                            } else {
                                Toast.makeText(context, "Info Missing", Toast.LENGTH_SHORT).show()
                            }
                        },
                        enabled = true,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(SetupScreenDefaults.ButtonHeight),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        ),
                        shape = RoundedCornerShape(SetupScreenDefaults.ButtonRadius)
                    ) {
                        Icon(Icons.Default.Save, null, Modifier.size(18.dp))
                        Spacer(modifier = Modifier.width(8.dp))
                        Text("Save", fontWeight = FontWeight.Medium)
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    // --- Logo source dialog ---
    if (uiState.shouldShowLogoPicker) {
        // Tapping outside or pressing back clears the flag. The gallery button launches the picker
        // for any image MIME type and clears the flag at once. The camera button leaves the flag
        // set until the permission result arrives.
        AlertDialog(
            onDismissRequest = { viewModel.setShouldShowLogoPicker(false) },
            title = { Text("Company Logo") },
            text = { Text("Update logo using:") },
            confirmButton = {
                TextButton(onClick = {
                    imagePicker.launch("image/*")
                    viewModel.setShouldShowLogoPicker(false)
                }) {
                    Text("Upload From Gallery")
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    requestCameraPermission.launch(android.Manifest.permission.CAMERA)
                }) {
                    Text("Take Photo")
                }
            }
        )
    }
}

/**
 * Opens the logo source dialog by replacing the view model's uiState value with a copy whose
 * shouldShowLogoPicker is true; all other fields keep their values.
 */
fun showLogoPicker(viewModel: BusinessProfileViewModel) {
    viewModel.uiState.value = viewModel.uiState.value.copy(shouldShowLogoPicker = true)
}
